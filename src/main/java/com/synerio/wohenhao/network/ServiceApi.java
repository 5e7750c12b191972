/*
 * Retrofit interface for the server API. Each method returns an unexecuted Call that the caller
 * must execute or enqueue. Single results come wrapped as BaseBean<T>, actions as a raw BaseBean,
 * most lists as PageBean<T> paged by page and pageSize, and the live listing as a bare LiveBean.
 * Most calls take the user id as an int uid field, so the String uid held in UserResult has to be
 * converted first.
 */
package com.synerio.wohenhao.network;

import com.synerio.wohenhao.model.ActivityDetailsBean;
import com.synerio.wohenhao.model.ActivityUserBean;
import com.synerio.wohenhao.model.ArticleDetailsBean;
import com.synerio.wohenhao.model.BannerBean;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.ColumnClassifyBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.LiveBean;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PhotoSubjectBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.ServiceBean;
import com.synerio.wohenhao.model.SignBean;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.model.SiteNavBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.model.UserMessageCountBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.model.VerifyBean;
import com.synerio.wohenhao.model.VideoDetailsBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server API: every call is a form POST to "&lt;method name&gt;" under the base URL (see AppClient).
 */
public interface ServiceApi {

    // Users, authentication, account

    @FormUrlEncoded @POST("regSendSms")
    Call<BaseBean<VerifyBean>> regSendSms(@Field("phone") long phone);

    /**
     * Same request and result shape as regSendSms. phone is a long because an 11-digit number
     * exceeds int's maximum of 2,147,483,647.
     */
    @FormUrlEncoded @POST("findsendsms")
    Call<BaseBean<VerifyBean>> findsendsms(@Field("phone") long phone);

    /**
     * code is a long, so a code entered as 012345 goes out as 12345 without its leading zero. The
     * password field is named password here but passwd on updatePasswd and login.
     */
    @FormUrlEncoded @POST("register")
    Call<BaseBean<UserResult>> register(@Field("phone") long phone, @Field("code") long code, @Field("username") String username,
                                        @Field("flag") int flag, @Field("password") String password);

    /**
     * Returns a raw BaseBean with no payload type; phone and code are sent as longs next to the
     * new passwd.
     */
    @FormUrlEncoded @POST("updatePasswd")
    Call<BaseBean> updatePasswd(@Field("phone") long phone, @Field("code") long code, @Field("passwd") String passwd);

    @FormUrlEncoded @POST("login")
    Call<BaseBean<UserResult>> login(@Field("phone") String phone, @Field("passwd") String passwd, @Field("devicetype") String devicetype,
                                     @Field("devicetoken") String devicetoken, @Field("devicename") String devicename);

    /**
     * Twelve positional form fields: swapping two String arguments such as openid and openid2
     * compiles but sends the wrong values. gender is an int here, while UserResult keeps gender as
     * a string.
     */
    @FormUrlEncoded @POST("authLogin")
    Call<BaseBean<UserResult>> authLogin(@Field("openid") String openid, @Field("platform") String platform, @Field("openid2") String openid2,
                                         @Field("nickname") String nickname, @Field("gender") int gender, @Field("avatar") String avatar,
                                         @Field("province") String province, @Field("city") String city, @Field("extra") String extra,
                                         @Field("devicetype") String devicetype, @Field("devicetoken") String devicetoken,
                                         @Field("devicename") String devicename);

    /**
     * Takes code as an int where register and updatePasswd use a long.
     */
    @FormUrlEncoded @POST("bindPhone")
    Call<BaseBean> bindPhone(@Field("uid") int uid, @Field("phone") long phone, @Field("passwd") String passwd, @Field("code") int code);

    @FormUrlEncoded @POST("getProfile")
    Call<BaseBean<UserResult>> getProfile(@Field("uid") int uid);

    /**
     * The result is a raw BaseBean, so no updated profile comes back typed.
     */
    @FormUrlEncoded @POST("updateAvatar")
    Call<BaseBean> updateAvatar(@Field("uid") int uid, @Field("avatar") String avatar);

    /**
     * The gender value goes in a field named sex as an int, while UserResult reads gender as a
     * string; local is sent as one text value.
     */
    @FormUrlEncoded @POST("updateProfile")
    Call<BaseBean> updateProfile(@Field("uid") int uid, @Field("birthyear") String birthyear, @Field("sex") int sex, @Field("local") String local,
                                 @Field("signature") String signature, @Field("desease") String desease, @Field("description") String description);

    /**
     * Sends the same three device fields that login carries, tied here to a uid instead of
     * credentials.
     */
    @FormUrlEncoded @POST("appDeviceToken")
    Call<BaseBean> appDeviceToken(@Field("uid") int uid, @Field("devicetype") String devicetype, @Field("devicetoken") String devicetoken,
                                  @Field("devicename") String devicename);

    /**
     * content and deviceinfo are plain strings that form encoding escapes before sending.
     */
    @FormUrlEncoded @POST("addFeedBack")
    Call<BaseBean> addFeedBack(@Field("uid") int uid, @Field("content") String content, @Field("deviceinfo") String deviceinfo);

    // Threads, categories, thread comments

    @FormUrlEncoded @POST("getSubjectList")
    Call<PageBean<SubjectBean>> getSubjectList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * The argument order is catid, page, pageSize, uid, unlike getMyTopic's uid, page, pageSize;
     * since all are ints, mixing them up compiles without error.
     */
    @FormUrlEncoded @POST("getTopicList")
    Call<PageBean<TopicBean>> getTopicList(@Field("catid") int catid, @Field("page") int page, @Field("pageSize") int pageSize, @Field("uid") int uid);

    /**
     * Returns the same TopicBean rows as getTopicList but takes no catid.
     */
    @FormUrlEncoded @POST("getMyTopic")
    Call<PageBean<TopicBean>> getMyTopic(@Field("uid") int uid, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded @POST("getTopicDetails")
    Call<BaseBean<TopicDetailsBean>> getTopicDetails(@Field("uid") int uid, @Field("tid") int tid);

    @FormUrlEncoded @POST("addthread")
    Call<BaseBean> addthread(@Field("uid") int uid, @Field("catid") int catid, @Field("subject") String subject, @Field("content") String content);

    @FormUrlEncoded @POST("deleteThread")
    Call<BaseBean> deleteThread(@Field("uid") int uid, @Field("tid") int tid);

    /**
     * tid comes last, after the paging pair.
     */
    @FormUrlEncoded @POST("getCommentList")
    Call<PageBean<CommentBean>> getCommentList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("tid") int tid);

    /**
     * replytouid and replyid are primitive ints, so they are always sent; a comment that replies
     * to no one still sends a number for each.
     */
    @FormUrlEncoded @POST("addComment")
    Call<BaseBean> addComment(@Field("uid") int uid, @Field("tid") int tid, @Field("content") String content, @Field("replytouid") int replytouid,
                              @Field("replyid") int replyid);

    /**
     * The comment id goes in a field named id here, while deleteShuoComment and deleteTypeComment
     * use cid.
     */
    @FormUrlEncoded @POST("deleteComment")
    Call<BaseBean> deleteComment(@Field("uid") int uid, @Field("id") int id);

    // Short posts and their comments

    @FormUrlEncoded @POST("getShuoList")
    Call<PageBean<TopicBean>> getShuoList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("flag") int flag);

    /**
     * Same result type as getTopicDetails, keyed by id instead of tid.
     */
    @FormUrlEncoded @POST("getShuoDetails")
    Call<BaseBean<TopicDetailsBean>> getShuoDetails(@Field("uid") int uid, @Field("id") int id);

    /**
     * Unlike addthread, there is no subject field, but catid is still sent.
     */
    @FormUrlEncoded @POST("addShuo")
    Call<BaseBean> addShuo(@Field("uid") int uid, @Field("catid") int catid, @Field("content") String content);

    @FormUrlEncoded @POST("deleteShuo")
    Call<BaseBean> deleteShuo(@Field("uid") int uid, @Field("id") int id);

    /**
     * Same paging and result type as getCommentList, keyed by id.
     */
    @FormUrlEncoded @POST("getShuoCommentList")
    Call<PageBean<CommentBean>> getShuoCommentList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("id") int id);

    /**
     * Takes one more int, authorid, than addComment; all five ints are positional, so their order
     * matters.
     */
    @FormUrlEncoded @POST("addShuoComment")
    Call<BaseBean> addShuoComment(@Field("uid") int uid, @Field("id") int id, @Field("content") String content, @Field("replytouid") int replytouid,
                                  @Field("replyid") int replyid, @Field("authorid") int authorid);

    @FormUrlEncoded @POST("deleteShuoComment")
    Call<BaseBean> deleteShuoComment(@Field("uid") int uid, @Field("cid") int cid);

    // Photo posts, articles, videos, activities, typed comments

    @FormUrlEncoded @POST("getPhotoList")
    Call<PageBean<PhotoSubjectBean>> getPhotoList(@Field("mid") int mid, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * image is a single string, not a list, and mid and albumid are always sent as ints.
     */
    @FormUrlEncoded @POST("addPhoto")
    Call<BaseBean> addPhoto(@Field("uid") int uid, @Field("mid") int mid, @Field("albumid") int albumid, @Field("image") String image,
                            @Field("content") String content);

    /**
     * Reuses TopicDetailsBean; fields missing from this response stay null.
     */
    @FormUrlEncoded @POST("getThumpDetails")
    Call<BaseBean<TopicDetailsBean>> getThumpDetails(@Field("uid") int uid, @Field("id") int id);

    /**
     * The order is uid then id, as in getVideoDetails.
     */
    @FormUrlEncoded @POST("getArticleDetails")
    Call<BaseBean<ArticleDetailsBean>> getArticleDetails(@Field("uid") int uid, @Field("id") int id);

    /**
     * VideoDetailsBean extends ArticleDetailsBean, so video results expose the article fields.
     */
    @FormUrlEncoded @POST("getVideoDetails")
    Call<BaseBean<VideoDetailsBean>> getVideoDetails(@Field("uid") int uid, @Field("id") int id);

    /**
     * hid comes first, then uid, the reverse of every other detail call here.
     */
    @FormUrlEncoded @POST("getActivityDetails")
    Call<BaseBean<ActivityDetailsBean>> getActivityDetails(@Field("hid") int hid, @Field("uid") int uid);

    /**
     * Pages of ActivityUserBean for one hid, using the same page and pageSize pair as the other
     * lists.
     */
    @FormUrlEncoded @POST("getActivityJoinUser")
    Call<PageBean<ActivityUserBean>> getActivityJoinUser(@Field("hid") int hid, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * hid again comes before uid; the outcome is only a raw BaseBean.
     */
    @FormUrlEncoded @POST("joinActive")
    Call<BaseBean> joinActive(@Field("hid") int hid, @Field("uid") int uid);

    /**
     * The type string is sent as given, with no check on this side, next to the id it goes with.
     */
    @FormUrlEncoded @POST("getCommentTypeList")
    Call<PageBean<CommentBean>> getCommentTypeList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("id") int id, @Field("type") String type);

    /**
     * Seven positional parameters, five of them ints, with owneruid on top of the reply pair.
     */
    @FormUrlEncoded @POST("addTypeComment")
    Call<BaseBean> addTypeComment(@Field("uid") int uid, @Field("id") int id, @Field("content") String content, @Field("replytouid") int replytouid,
                                  @Field("replyid") int replyid, @Field("type") String type, @Field("owneruid") int owneruid);

    /**
     * Deletes by cid together with type.
     */
    @FormUrlEncoded @POST("deleteTypeComment")
    Call<BaseBean> deleteTypeComment(@Field("uid") int uid, @Field("cid") int cid, @Field("type") String type);

    // Likes

    @FormUrlEncoded @POST("addZan")
    Call<BaseBean<PraiseBean>> addZan(@Field("uid") int uid, @Field("type") String type, @Field("id") int id, @Field("action") String action);

    // Feed, navigation, search, config

    @FormUrlEncoded @POST("getSiteNavAll")
    Call<PageBean<SiteNavBean>> getSiteNavAll(@Field("page") int page);

    @FormUrlEncoded @POST("getBannerList")
    Call<PageBean<BannerBean>> getBannerList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Each page element is a FeedBean parameterized by FromInfoBean; Retrofit hands the full
     * generic return type to the converter, so the nested type is kept.
     */
    @FormUrlEncoded @POST("getFeedList")
    Call<PageBean<FeedBean<FromInfoBean>>> getFeedList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("uid") int uid);

    /**
     * The parameter order is uid, nid, type, page, pageSize, unlike getFeedList's page-first
     * layout.
     */
    @FormUrlEncoded @POST("getFeedNidList")
    Call<PageBean<FeedBean<FromInfoBean>>> getFeedNidList(@Field("uid") int uid, @Field("nid") int nid, @Field("type") String type,
                                                          @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Sends only nid, with no page or pageSize fields.
     */
    @FormUrlEncoded @POST("getModAllList")
    Call<PageBean<ColumnClassifyBean>> getModAllList(@Field("nid") int nid);

    /**
     * Unlike the other feed calls, its elements are bare FromInfoBean rather than FeedBean
     * wrappers.
     */
    @FormUrlEncoded @POST("getFeedMidList")
    Call<PageBean<FromInfoBean>> getFeedMidList(@Field("uid") int uid, @Field("mid") int mid, @Field("type") String type,
                                                @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Retrofit form-encodes keyword, so spaces and non-ASCII text are escaped automatically.
     */
    @FormUrlEncoded @POST("searchFeedList")
    Call<PageBean<FeedBean<FromInfoBean>>> searchFeedList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("keyword") String keyword);

    @FormUrlEncoded @POST("getService")
    Call<BaseBean<ServiceBean>> getService(@Field("flag") int flag);

    // Daily sign-in

    @FormUrlEncoded @POST("addSign")
    Call<BaseBean<SignBean>> addSign(@Field("uid") int uid, @Field("flag") int flag);

    /**
     * Pages chosen by flag, using the same SignRankBean rows as getMyRecord.
     */
    @FormUrlEncoded @POST("getSignRank")
    Call<PageBean<SignRankBean>> getSignRank(@Field("flag") int flag, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded @POST("getMyRecord")
    Call<PageBean<SignRankBean>> getMyRecord(@Field("uid") int uid, @Field("page") int page, @Field("pageSize") int pageSize);

    // Messages

    @FormUrlEncoded @POST("getMessageCount")
    Call<BaseBean<UserMessageCountBean>> getMessageCount(@Field("uid") int uid);

    /**
     * Takes uid then type, while markAllMessage takes the same pair as type then uid.
     */
    @FormUrlEncoded @POST("getListMessage")
    Call<PageBean<MsgBean>> getListMessage(@Field("uid") int uid, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded @POST("markAllMessage")
    Call<BaseBean> markAllMessage(@Field("type") String type, @Field("uid") int uid);

    // Live listing (called on the second Retrofit of LiveActivity)

    @FormUrlEncoded @POST("getLive")
    Call<LiveBean> getLive(@Field("appid") String appid, @Field("appsecret") String appsecret, @Field("page") int page);
}
