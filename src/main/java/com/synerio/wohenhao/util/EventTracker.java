/*
 * Sends the app's analytics events to the Zhuge SDK, and every public method ends in
 * ZhugeSDK.getInstance().track(context, name, props). The private constants are the event names
 * actually reported, and each named wrapper sends one of them. Events without data go out with an
 * empty JSONObject, while failure wrappers hand a message to trackErrorEvent, which stores it
 * under the errorMsg key. The three generic methods at the top take any event name the caller
 * supplies. The class holds no mutable state, so its methods can be called in any order and from
 * any caller that has a Context.
 */
package com.synerio.wohenhao.util;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *统一事件统计封装
 */

public class EventTracker {
    /**
     * Each label is passed verbatim as the event name, so changing its text changes the name the
     * event is reported under.
     */
    private static final String eventLabelUploadPushTokenFailed = "上传推送Token-失败";
    private static final String eventLabelForgotPasswordReceiveCodeFailed = "忘记密码-收到验证码-失败";
    private static final String eventLabelSaveToDrafts = "保存到草稿箱";
    private static final String eventLabelForgotPasswordEnterCode = "忘记密码-输入验证码";
    private static final String eventLabelSendImageSuccess = "发图片-成功";
    private static final String eventLabelRegisterEnterCodeFailed = "注册-输入验证码-失败";
    private static final String eventLabelForgotPasswordReceiveCodeSuccess = "忘记密码-收到验证码-成功";
    private static final String eventLabelMobileNetworkLoadImages = "2G/3G加载图片";
    private static final String eventLabelRateApp = "给App评分";
    private static final String eventLabelAutoLoginFailed = "自动登录-失败";
    private static final String eventLabelCommentSuccess = "评论成功";
    private static final String eventLabelCommentStart = "评论-开始";
    private static final String eventLabelUserAgreement = "用户协议";
    private static final String eventLabelSubmitFeedback = "发布意见反馈";
    private static final String eventLabelInvitePatients = "邀请病友";
    private static final String eventLabelPostSuccess = "发帖-成功";
    private static final String eventLabelMyPostsNewPost = "我的帖子-发帖";
    private static final String eventLabelAutoLoginSuccess = "自动登录-成功";
    private static final String eventLabelPostStart = "发帖-开始";
    private static final String eventLabelMyPosts = "我的帖子";
    private static final String eventLabelLoginSuccess = "登录-成功";
    private static final String eventLabelLoginFailed = "登录-失败";
    private static final String eventLabelForgotPasswordEnterPasswordSuccess = "忘记密码-输入密码-成功";
    private static final String eventLabelForgotPasswordEnterCodeFailed = "忘记密码-输入验证码-失败";
    private static final String eventLabelForgotPasswordStart = "忘记密码-开始";
    private static final String eventLabelRegisterUserInfoSuccess = "注册-用户信息-成功";

    /**
     * The register labels cover start, receive code, enter code and user info, with success or
     * failure variants for the steps that the wrappers below report.
     */
    private static final String eventLabelRegisterUserInfoFailed = "注册-用户信息-失败";
    private static final String eventLabelRegisterEnterCode = "注册-输入验证码";
    private static final String eventLabelRegisterReceiveCodeSuccess = "注册-收到验证码-成功";
    private static final String eventLabelRegisterReceiveCodeFailed = "注册-收到验证码-失败";
    private static final String eventLabelRegisterStart = "注册-开始";
    private static final String eventLabelLogout = "退出登录";
    private static final String eventLabelClearCache = "清理缓存";
    private static final String eventLabelPushSwitch = "推送开关";
    private static final String eventLabelFeedbackStart = "开始意见反馈";
    private static final String eventLabelMyDrafts = "我的草稿";
    private static final String eventLabelStartComment = "开始评论";
    private static final String eventLabelCheckInStart = "打卡-开始";
    private static final String eventLabelCheckInSuccess = "打卡-成功";
    private static final String eventLabelCheckInFailed = "打卡-失败";
    /**
     * Unlike the other labels, this one carries a platform prefix, so it is a different event name
     * from any unprefixed one.
     */
    private static final String eventLabelColumnFailed = "android-栏目-失败";
    /**
     * Like and unlike are two separate events rather than one event with a state property, because
     * every call here sends empty props.
     */
    private static final String eventLabelLike = "赞";
    private static final String eventLabelUnlike = "赞取消";
    private static final String eventLabelSearch = "搜索";
    private static final String eventLabelMoreGroups = "更多组织";
    private static final String eventLabelCommentMessages = "评论消息";
    private static final String eventLabelWarmMessages = "暖心消息";
    private static final String eventLabelSystemMessages = "系统消息";
    private static final String eventLabelOtherUserDetail = "其他用户详情";
    private static final String eventLabelLiveRoom = "直播间";


    /**
     * Passes the caller's name and props straight to the SDK; nothing here limits the name to the
     * constants above, so any string the caller builds becomes an event name.
     */
    public static void trackEventWithProps(Context context, String eventTypeEnum, JSONObject props) {
        ZhugeSDK.getInstance().track(context, eventTypeEnum, props);
    }

    public static void trackErrorEvent(Context context, String errEventTypeEnum, String message) {
        // A new object on each call, so properties never carry over from one event to the next.
        JSONObject props = new JSONObject();
        try {
            // With Android's org.json, a null message removes the key instead of storing it, so
            // the event is then sent with empty props.
            props.put("errorMsg", message);
        } catch (JSONException e) {
            // The exception is only printed; tracking still goes ahead below with whatever props
            // were built.
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(context, errEventTypeEnum, props);
    }

    public static void trackEvent(Context context, String eventTypeEnum) {
        // An empty JSONObject rather than null, the same as the named wrappers pass for events
        // without properties.
        ZhugeSDK.getInstance().track(context, eventTypeEnum, new JSONObject());
    }


    /**
     * 打卡开始
     */
    public static void trackCheckInStart(Context context) {
        // The check-in start and success events call the SDK directly with empty props, while
        // check-in failure goes through trackErrorEvent to attach the message.
        ZhugeSDK.getInstance().track(context, eventLabelCheckInStart, new JSONObject());
    }

    /**
     * 打卡成功
     */
    public static void trackCheckInSuccess(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelCheckInSuccess, new JSONObject());
    }

    /**
     * 打卡失败
     */
    public static void trackCheckInFailed(Context context, String message) {
        // The message arrives as a single property: for example, "timeout" is sent as
        // {"errorMsg":"timeout"}.
        trackErrorEvent(context, eventLabelCheckInFailed, message);
    }

    /**
     * 栏目请求失败
     */
    public static void trackColumnFailed(Context context, String message) {
        // The column failure is reported with the same errorMsg shape as the other failures, under
        // the prefixed label.
        trackErrorEvent(context, eventLabelColumnFailed, message);
    }

    /**
     * 接收验证码失败
     */
    public static void trackReceiveCodeFailed(Context context, String message) {
        // This uses the forgot-password label. It is reported apart from
        // trackRegisterReceiveCodeFailed.
        trackErrorEvent(context, eventLabelForgotPasswordReceiveCodeFailed, message);
    }

    /**
     * 保存草稿
     */
    public static void trackSaveToDrafts(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelSaveToDrafts, new JSONObject());
    }

    /**
     * 忘记密码-输入验证码
     */
    public static void trackForgotPasswordEnterCode(Context context) {
        // Each forgot-password step (start, code received, code entered, password entered) has its
        // own label, so each is counted under its own event name.
        ZhugeSDK.getInstance().track(context, eventLabelForgotPasswordEnterCode, new JSONObject());
    }

    /**
     * 发送图片成功
     */
    public static void trackSendImageSuccess(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelSendImageSuccess, new JSONObject());
    }

    /**
     * 忘记密码-收到验证码成功
     */
    public static void trackForgotPasswordReceiveCodeSuccess(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelForgotPasswordReceiveCodeSuccess, new JSONObject());
    }

    /**
     * 2G/3G加载图片
     */
    public static void trackMobileNetworkLoadImages(Context context) {
        // Records only that the event happened; the network type is not checked here, so callers
        // decide when to report it.
        ZhugeSDK.getInstance().track(context, eventLabelMobileNetworkLoadImages, new JSONObject());
    }

    /**
     * 给App评分
     */
    public static void trackRateApp(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelRateApp, new JSONObject());
    }

    /**
     * 评论成功
     */
    public static void trackCommentSuccess(Context context) {
        // Comment success pairs with trackCommentStart, whose label differs from the one used by
        // trackStartComment.
        ZhugeSDK.getInstance().track(context, eventLabelCommentSuccess, new JSONObject());
    }

    /**
     * 评论开始
     */
    public static void trackCommentStart(Context context) {
        // This label, 评论-开始, differs from the 开始评论 label that trackStartComment sends, so the two
        // methods report two different events.
        ZhugeSDK.getInstance().track(context, eventLabelCommentStart, new JSONObject());
    }

    /**
     * 用户协议
     */
    public static void trackUserAgreement(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelUserAgreement, new JSONObject());
    }

    /**
     * 发布意见反馈
     */
    public static void trackSubmitFeedback(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelSubmitFeedback, new JSONObject());
    }

    /**
     * 邀请病友
     */
    public static void trackInvitePatients(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelInvitePatients, new JSONObject());
    }

    /**
     * 发帖成功
     */
    public static void trackPostSuccess(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelPostSuccess, new JSONObject());
    }

    /**
     * 我的帖子-发帖
     */
    public static void trackMyPostsNewPost(Context context) {
        // A separate event from trackMyPosts, which reports opening the list rather than posting
        // from it.
        ZhugeSDK.getInstance().track(context, eventLabelMyPostsNewPost, new JSONObject());
    }

    /**
     * 自动登录成功
     */
    public static void trackAutoLoginSuccess(Context context) {
        // Auto-login success sends empty props, while its counterpart trackAutoLoginFailed carries
        // the error message.
        ZhugeSDK.getInstance().track(context, eventLabelAutoLoginSuccess, new JSONObject());
    }

    /**
     * 发帖开始
     */
    public static void trackPostStart(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelPostStart, new JSONObject());
    }

    /**
     * 我的帖子
     */
    public static void trackMyPosts(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelMyPosts, new JSONObject());
    }

    /**
     * 登录成功
     */
    public static void trackLoginSuccess(Context context) {
        // Login success sends no properties; only the failure side, trackLoginFailed, attaches a
        // message.
        ZhugeSDK.getInstance().track(context, eventLabelLoginSuccess, new JSONObject());
    }

    /**
     * 忘记密码-输入密码成功
     */
    public static void trackForgotPasswordEnterPasswordSuccess(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelForgotPasswordEnterPasswordSuccess, new JSONObject());
    }

    /**
     * 注册-用户信息-成功
     */
    public static void trackRegisterUserInfoSuccess(Context context) {
        // Pairs with trackRegisterUserInfoFailed, which sends the failure label with the message
        // attached.
        ZhugeSDK.getInstance().track(context, eventLabelRegisterUserInfoSuccess, new JSONObject());
    }

    /**
     * 注册-输入验证码
     */
    public static void trackRegisterEnterCode(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelRegisterEnterCode, new JSONObject());
    }

    /**
     * 注册-收到验证码成功
     */
    public static void trackRegisterReceiveCodeSuccess(Context context) {
        // Sends the success label with empty props; trackRegisterReceiveCodeSuccessWithMessage
        // sends the same label with a message attached.
        ZhugeSDK.getInstance().track(context, eventLabelRegisterReceiveCodeSuccess, new JSONObject());
    }

    /**
     * 开始注册
     */
    public static void trackRegisterStart(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelRegisterStart, new JSONObject());
    }

    /**
     * 退出登录
     */
    public static void trackLogout(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelLogout, new JSONObject());
    }

    /**
     * 清理缓存
     */
    public static void trackClearCache(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelClearCache, new JSONObject());
    }

    /**
     * 推送开关
     */
    public static void trackPushSwitch(Context context) {
        // Records only that the switch was used; the new on or off state is not sent, because the
        // props are empty.
        ZhugeSDK.getInstance().track(context, eventLabelPushSwitch, new JSONObject());
    }

    /**
     * 开始意见反馈
     */
    public static void trackFeedbackStart(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelFeedbackStart, new JSONObject());
    }

    /**
     * 我的草稿
     */
    public static void trackMyDrafts(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelMyDrafts, new JSONObject());
    }

    /**
     * 开始评论
     */
    public static void trackStartComment(Context context) {
        // Reports 开始评论, a different event name from the one trackCommentStart sends.
        ZhugeSDK.getInstance().track(context, eventLabelStartComment, new JSONObject());
    }


    /**
     * 注册-接收验证码失败
     */
    public static void trackRegisterReceiveCodeFailed(Context context, String message) {
        // Uses the register label, which keeps it apart from the forgot-password label sent by
        // trackReceiveCodeFailed.
        trackErrorEvent(context, eventLabelRegisterReceiveCodeFailed, message);
    }

    /**
     * 注册-用户信息-失败
     */
    public static void trackRegisterUserInfoFailed(Context context, String message) {
        trackErrorEvent(context, eventLabelRegisterUserInfoFailed, message);
    }

    /**
     * 自动登录失败
     */
    public static void trackAutoLoginFailed(Context context, String message) {
        trackErrorEvent(context, eventLabelAutoLoginFailed, message);
    }

    /**
     * 登录失败
     */
    public static void trackLoginFailed(Context context, String message) {
        trackErrorEvent(context, eventLabelLoginFailed, message);
    }

    /**
     * 忘记密码输入验证码失败
     */
    public static void trackForgotPasswordEnterCodeFailed(Context context, String message) {
        trackErrorEvent(context, eventLabelForgotPasswordEnterCodeFailed, message);
    }

    /**
     * 上传推送token  失败
     */
    public static void trackUploadPushTokenFailed(Context context, String message) {
        // The push token failure reason goes out under errorMsg like every other failure event.
        trackErrorEvent(context, eventLabelUploadPushTokenFailed, message);
    }

    /**
     * 注册-收到验证码成功，附带消息
     */
    public static void trackRegisterReceiveCodeSuccessWithMessage(Context context, String message) {
        // Sends the same label as trackRegisterReceiveCodeSuccess; the only difference is the
        // errorMsg property that trackErrorEvent adds.
        trackErrorEvent(context, eventLabelRegisterReceiveCodeSuccess, message);
    }

    /**
     * 忘记密码开始
     */
    public static void trackForgotPasswordStart(Context context) {
        ZhugeSDK.getInstance().track(context, eventLabelForgotPasswordStart, new JSONObject());
    }


    /**
     * 点赞
     */
    public static void trackLike(Context context) {
        // From here on the wrappers delegate to trackEvent instead of calling the SDK themselves;
        // the SDK call is the same, with empty props.
        trackEvent(context, eventLabelLike);
    }

    /**
     * 取消点赞
     */
    public static void trackUnlike(Context context) {
        trackEvent(context, eventLabelUnlike);
    }

    /**
     * 搜索
     */
    public static void trackSearch(Context context) {
        trackEvent(context, eventLabelSearch);
    }

    /**
     * 更多组织
     */
    public static void trackMoreGroups(Context context) {
        trackEvent(context, eventLabelMoreGroups);
    }

    /**
     * 评论消息
     */
    public static void trackCommentMessages(Context context) {
        trackEvent(context, eventLabelCommentMessages);
    }

    /**
     * 暖心消息
     */
    public static void trackWarmMessages(Context context) {
        trackEvent(context, eventLabelWarmMessages);
    }

    /**
     * 系统消息
     */
    public static void trackSystemMessages(Context context) {
        trackEvent(context, eventLabelSystemMessages);
    }

    /**
     * 其他用户详情
     */
    public static void trackOtherUserDetail(Context context) {
        trackEvent(context, eventLabelOtherUserDetail);
    }

    /**
     * 直播间
     */
    public static void trackLiveRoom(Context context) {
        // Reports only that the live room was entered; no room identifier is attached.
        trackEvent(context, eventLabelLiveRoom);
    }
}
