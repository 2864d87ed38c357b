/*
 * Declares the backend's endpoints for Retrofit. Each method names a path relative to the client's
 * base URL and sends its arguments as form fields. It returns an RxJava Observable that sends the
 * request only when subscribed. The Gson converter the client sets up turns the JSON body into the
 * declared type. Retrofit leaves out any @Field whose value is null, so a null argument sends no
 * field at all, while "" sends an empty one.
 */
package com.ixvoto.runtaixing.http;

import com.ixvoto.runtaixing.bean.Bpbtxversion;
import com.ixvoto.runtaixing.bean.DoTask;
import com.ixvoto.runtaixing.bean.DoTaskBean;
import com.ixvoto.runtaixing.bean.DoTaskGetLetterBean;
import com.ixvoto.runtaixing.bean.FindAwardsRecordBean;
import com.ixvoto.runtaixing.bean.FindCountScoreBean;
import com.ixvoto.runtaixing.bean.FindGoodBean;
import com.ixvoto.runtaixing.bean.FindListBean;
import com.ixvoto.runtaixing.bean.FindMyCharListBean;
import com.ixvoto.runtaixing.bean.FindOneBean;
import com.ixvoto.runtaixing.bean.FindOneStepsBean;
import com.ixvoto.runtaixing.bean.FindScoreRecordBean;
import com.ixvoto.runtaixing.bean.FindSignInBean;
import com.ixvoto.runtaixing.bean.GetLocationBean;
import com.ixvoto.runtaixing.bean.GetNavigationBean;
import com.ixvoto.runtaixing.bean.QueryGoldenSentence;
import com.ixvoto.runtaixing.bean.QueryPioneerAndAddWatchTimes;
import com.ixvoto.runtaixing.bean.QueryPioneerTitle;
import com.ixvoto.runtaixing.bean.QueryRedStory;
import com.ixvoto.runtaixing.bean.QueryTravelByGroupId;
import com.ixvoto.runtaixing.bean.QueryTravelTitleAndGroup;
import com.ixvoto.runtaixing.bean.RainBean;
import com.ixvoto.runtaixing.bean.RankBean;
import com.ixvoto.runtaixing.bean.RankingListBean;
import com.ixvoto.runtaixing.bean.ShowInvitationNumBean;
import com.ixvoto.runtaixing.bean.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call is a POST with form fields (none for the plain reads). All answers but the version are
 * a BaseResponse envelope. Parameters are in the order the client wrappers pass them on; the field
 * names are what the screens put in those places.
 */
public interface HttpApi {

    /**
     * The data is declared as Object, so Gson keeps whatever arrives as maps, lists or primitives,
     * and the call matters only for the envelope it returns.
     */
    @FormUrlEncoded
    @POST("sendSms")
    Observable<BaseResponse<Object>> sendSms(@Field("phone") String phone);

    /**
     * The code comes from an earlier sendSms. A null invitationCode drops the field from the form,
     * while an empty string still sends it.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserInfo>> login(@Field("phone") String phone, @Field("code") String code,
                                             @Field("invitationCode") String invitationCode);

    @POST("bpbtxversion")
    Observable<Bpbtxversion> bpbtxversion();

    @POST("rankingList")
    Observable<BaseResponse<List<RankingListBean>>> rankingList();

    /**
     * Paging travels as text, so callers format the numbers themselves, for example "1" and "20".
     */
    @FormUrlEncoded
    @POST("rankInstance")
    Observable<BaseResponse<List<RankBean>>> rankInstance(@Field("page") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("rankByFriend")
    Observable<BaseResponse<List<RankBean>>> rankByFriend(@Field("page") String page, @Field("pageSize") String pageSize,
                                                          @Field("userId") String userId);

    /**
     * status picks which list the server returns; the same page and pageSize strings as the
     * rankings.
     */
    @FormUrlEncoded
    @POST("findList")
    Observable<BaseResponse<List<FindListBean>>> findList(@Field("page") String page, @Field("pageSize") String pageSize,
                                                          @Field("status") String status);

    @FormUrlEncoded
    @POST("findOne")
    Observable<BaseResponse<FindOneBean>> findOne(@Field("id") String id, @Field("userId") String userId);

    /**
     * The answer's data is read as a plain String; type is passed on exactly as the caller gives
     * it.
     */
    @FormUrlEncoded
    @POST("addScore")
    Observable<BaseResponse<String>> addScore(@Field("id") String id, @Field("userId") String userId,
                                              @Field("type") String type);

    @FormUrlEncoded
    @POST("findSignIn")
    Observable<BaseResponse<FindSignInBean>> findSignIn(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("getLocation")
    Observable<BaseResponse<List<GetLocationBean>>> getLocation(@Field("type") String type, @Field("userId") String userId);

    @POST("findGoodsList")
    Observable<BaseResponse<List<FindGoodBean>>> findGoodsList();

    @FormUrlEncoded
    @POST("findCountScore")
    Observable<BaseResponse<FindCountScoreBean>> findCountScore(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("findAwardsRecord")
    Observable<BaseResponse<List<FindAwardsRecordBean>>> findAwardsRecord(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("findScoreRecord")
    Observable<BaseResponse<List<FindScoreRecordBean>>> findScoreRecord(@Field("userId") String userId);

    /**
     * Same path as the one-argument findScoreRecord. The two overloads differ only by arity, and
     * this one also sends page and pageSize.
     */
    @FormUrlEncoded
    @POST("findScoreRecord")
    Observable<BaseResponse<List<FindScoreRecordBean>>> findScoreRecord(@Field("userId") String userId, @Field("page") String page,
                                                                        @Field("pageSize") String pageSize);

    @POST("getNavigation")
    Observable<BaseResponse<List<GetNavigationBean>>> getNavigation();

    @FormUrlEncoded
    @POST("exchangeGoods")
    Observable<BaseResponse<Object>> exchangeGoods(@Field("userId") String userId, @Field("id") String id);

    @FormUrlEncoded
    @POST("showInvitationNum")
    Observable<BaseResponse<ShowInvitationNumBean>> showInvitationNum(@Field("userId") String userId);

    /**
     * The capitalised DoTask posts to doRedEnvelopeTask, not doTask. The lower-case doTask below
     * is the one for the doTask path, and each parses its own bean.
     */
    @FormUrlEncoded
    @POST("doRedEnvelopeTask")
    Observable<BaseResponse<DoTaskBean>> DoTask(@Field("userId") String userId, @Field("id") String id,
                                                @Field("phone") String phone);

    @FormUrlEncoded
    @POST("doTask")
    Observable<BaseResponse<DoTask>> doTask(@Field("userId") String userId, @Field("id") String id,
                                            @Field("phone") String phone);

    /**
     * Keyed by taskType rather than a task id; the data comes back as a String.
     */
    @FormUrlEncoded
    @POST("getTaskScore")
    Observable<BaseResponse<String>> getTaskScore(@Field("userId") String userId, @Field("taskType") String taskType);

    @FormUrlEncoded
    @POST("createStr")
    Observable<BaseResponse<String>> createStr(@Field("id") String id);

    /**
     * consumeLottery and consume are separate paths: one sends userId and lotteryId, the other
     * only an id.
     */
    @FormUrlEncoded
    @POST("consumeLottery")
    Observable<BaseResponse<Object>> consumeLottery(@Field("userId") String userId, @Field("lotteryId") String lotteryId);

    @FormUrlEncoded
    @POST("consume")
    Observable<BaseResponse<Object>> consume(@Field("id") String id);

    @FormUrlEncoded
    @POST("findOneSteps")
    Observable<BaseResponse<List<FindOneStepsBean>>> findOneSteps(@Field("userId") String userId, @Field("page") String page,
                                                                  @Field("pageSize") String pageSize);

    @POST("onlinePeopleCount")
    Observable<BaseResponse<String>> onlinePeopleCount();

    @FormUrlEncoded
    @POST("findMyCharList")
    Observable<BaseResponse<List<FindMyCharListBean>>> findMyCharList(@Field("userId") String userId);

    /**
     * The data is a list of bare strings, with no bean.
     */
    @FormUrlEncoded
    @POST("findUnfinishedTreasure")
    Observable<BaseResponse<List<String>>> findUnfinishedTreasure(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("create")
    Observable<BaseResponse<String>> create(@Field("userId") String userId);

    /**
     * phone comes before userId here, unlike doTask and doTaskGetLetter. Both are Strings, so
     * swapping them compiles and silently sends the wrong fields.
     */
    @FormUrlEncoded
    @POST("rain")
    Observable<BaseResponse<RainBean>> rain(@Field("phone") String phone, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("judgeOpen")
    Observable<BaseResponse<String>> judgeOpen(@Field("userId") String userId);

    /**
     * Takes the same userId, id and phone fields as doTask but parses a DoTaskGetLetterBean.
     */
    @FormUrlEncoded
    @POST("doTaskGetLetter")
    Observable<BaseResponse<DoTaskGetLetterBean>> doTaskGetLetter(@Field("userId") String userId, @Field("id") String id,
                                                                  @Field("phone") String phone);

    @FormUrlEncoded
    @POST("queryGoldenSentence")
    Observable<BaseResponse<List<QueryGoldenSentence>>> queryGoldenSentence(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("queryTravelTitleAndGroup")
    Observable<BaseResponse<List<QueryTravelTitleAndGroup>>> queryTravelTitleAndGroup(@Field("userId") String userId);

    /**
     * Keyed by groupId alone, with no userId.
     */
    @FormUrlEncoded
    @POST("queryTravelByGroupId")
    Observable<BaseResponse<List<QueryTravelByGroupId>>> queryTravelByGroupId(@Field("groupId") String groupId);

    @FormUrlEncoded
    @POST("queryPioneerTitle")
    Observable<BaseResponse<List<QueryPioneerTitle>>> queryPioneerTitle(@Field("userId") String userId);

    /**
     * The field is named "group" here, not "groupId" as in queryTravelByGroupId. group comes
     * before userId.
     */
    @FormUrlEncoded
    @POST("queryPioneerAndAddWatchTimes")
    Observable<BaseResponse<List<QueryPioneerAndAddWatchTimes>>> queryPioneerAndAddWatchTimes(@Field("group") String group,
                                                                                              @Field("userId") String userId);

    @FormUrlEncoded
    @POST("queryRedStory")
    Observable<BaseResponse<List<QueryRedStory>>> queryRedStory(@Field("userId") String userId);

    /**
     * id comes before userId, the opposite order to exchangeGoods.
     */
    @FormUrlEncoded
    @POST("addRedStoryWatchTimes")
    Observable<BaseResponse<Object>> addRedStoryWatchTimes(@Field("id") String id, @Field("userId") String userId);

    /**
     * notice and marqueeContent send no fields and read their data as a String.
     */
    @POST("notice")
    Observable<BaseResponse<String>> notice();

    @POST("marqueeContent")
    Observable<BaseResponse<String>> marqueeContent();
}
