/*
 * Mutable settings that say where a comment goes: which post in the list, which entry in its
 * comment list, whether it is a public comment or a reply, and the user replied to.
 */
package com.synerio.wohenhao.model;

/**
 *  动态进行评论的配置
 */
public class CommentConfig {

    /**
     * 评论的类型：public 或 reply
     */
    public enum Type {
        /**
         * value holds the lowercase name, but the enum's default toString still prints PUBLIC or
         * REPLY in toString below.
         */
        PUBLIC("public"), REPLY("reply");

        private String value;

        private Type(String value) {
            this.value = value;
        }
    }

    public int circlePosition;               //1.在动态列表中的位置

    public int commentPosition;              //2.评论或回复列表中的位置

    public Type commentType;	              //3.评论的类型

    public ReplyinfoBean replyUser;	      //4. 回复给某人

    @Override
    public String toString() {
        // A null replyUser prints as an empty name rather than throwing.
        String replyName = replyUser != null ? replyUser.getUsername() : "";
        return "circlePosition = " + circlePosition + "; commentPosition = " + commentPosition + "; commentType ＝ " + commentType + "; replyUser = " + replyName;
    }
}
