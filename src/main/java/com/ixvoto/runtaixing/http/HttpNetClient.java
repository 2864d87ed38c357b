/*
 * Gives app screens one shared client for calling the backend at BASE_URL. The private constructor
 * builds an OkHttp client with fixed timeouts and a header interceptor, passes it to Retrofit with
 * Gson conversion and RxJava2 call adaptation, and stores the generated HttpApi implementation in
 * mHBService. Each public method forwards its arguments to the HttpApi method of the same name,
 * turning int page or type values into strings. It then runs the request on the RxJava IO
 * scheduler and delivers the outcome to the caller's observer on the Android main thread. Callers
 * reach the client only through getInstance, so every request method uses the mHBService set up
 * once in the constructor.
 */
package com.ixvoto.runtaixing.http;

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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpNetClient {

    /**
     * Retrofit resolves every relative HttpApi path against this root. It must end in a slash,
     * because Retrofit's builder rejects a base URL whose path lacks one.
     */
    private static final String BASE_URL = "http://api-main.example/";
    /**
     * Set once in the constructor and shared by all request methods. Each call on it returns a new
     * Observable, and no HTTP request is sent until that Observable is subscribed.
     */
    private HttpApi mHBService;

    ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(@NonNull Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private <T> ObservableTransformer<T, T> applySchedulers() {
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }

    /**
     * The JVM initializes the holder class only when this method first touches it, so the Retrofit
     * setup runs lazily and only once, even when several threads call this at the same moment.
     */
    public static HttpNetClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpNetClient INSTANCE = new HttpNetClient();
    }

    /**
     * The constructor is private, so the holder's INSTANCE is the only HttpNetClient and there is
     * a single OkHttp connection pool for these calls.
     */
    private HttpNetClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting gets 8 seconds; reading and writing get 10 seconds each. When a limit is
        // passed, OkHttp fails the call with an IOException, which reaches the observer's onError
        // instead of onNext.
        builder.connectTimeout(8000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        // Registered as an application interceptor, so it runs once for every call made through
        // this client, whichever method starts it.
        builder.addInterceptor(new HeaderInterceptor());
        // Gson parses response bodies into the types that HttpApi declares. The RxJava2 adapter
        // lets those methods return Observables, which is what the subscribeOn and observeOn
        // chains below rely on.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        // Retrofit builds a proxy for the HttpApi interface here. From now on every request from
        // this class goes through this Retrofit instance and its OkHttp client.
        mHBService = retrofit.create(HttpApi.class);
    }

    /**
     * 获取排行榜榜单
     *
     * @param observer
     */
    public void rankingList(BaseObserver<List<RankingListBean>> observer) {
        // Every method below follows this pattern. subscribeOn moves the network call onto the IO
        // pool so the main thread never blocks, and observeOn hands onNext and onError back to the
        // main thread so the observer can update views. subscribe starts the request and returns
        // nothing, so the only way to cancel is the Disposable the observer receives in
        // onSubscribe.
        mHBService.rankingList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取个人排行榜
     *
     * @param page     查询页数
     * @param observer
     */
    public void rankInstance(int page, String pageSize, BaseObserver<List<RankBean>> observer) {
        // The page arrives as an int but is sent as text, so page 2 becomes "2". pageSize passes
        // through unchanged, so the caller must supply it already formatted, for example "20".
        mHBService.rankInstance(String.valueOf(page), pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取好友排行榜
     *
     * @param page     查询页数
     * @param observer
     */
    public void rankByFriend(int page, String pageSize, String userId, BaseObserver<List<RankBean>> observer) {
        // Uses the same paging conversion as rankInstance, with the userId appended as the third
        // argument.
        mHBService.rankByFriend(String.valueOf(page), pageSize, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发现
     */
    /**
     * 获取红色&最美小道
     * type-1
     *
     * @param observer
     */

    public void findList(int page, String pageSize, String status, BaseObserver<List<FindListBean>> observer) {
        // Converts page the same way; status is forwarded exactly as the caller gives it, with no
        // validation here.
        mHBService.findList(String.valueOf(page), pageSize, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看红色小道详情
     * id 查看的红色小道的任务id
     *
     * @param observer
     */
    public void findOne(String id, String userId, BaseObserver<FindOneBean> observer) {
        // Both ids are plain strings passed straight through, and the reply is parsed into a
        // single FindOneBean, not a list.
        mHBService.findOne(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取红色小道到积分
     * score
     *
     * @param observer
     */
    public void addScore(String id, String userId, String type, BaseObserver<String> observer) {
        // The observer receives the reply as a String rather than a bean, so any parsing of the
        // awarded value is left to the caller.
        mHBService.addScore(id, userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 签到游戏查询是否当天已签到
     * 福利
     *
     * @param observer
     */
    public void findSignIn(String userId, BaseObserver<FindSignInBean> observer) {
        mHBService.findSignIn(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取科技馆经纬度地址
     *
     * @param type     类型 0获取科技馆地址、1获取展览馆地址
     * @param observer
     */
    public void getLocation(int type, String userId, BaseObserver<List<GetLocationBean>> observer) {
        // The javadoc gives 0 or 1 for type, which become "0" or "1". Any other int is still sent
        // as its decimal text, because there is no range check.
        mHBService.getLocation(String.valueOf(type), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取商品列表
     *
     * @param observer
     */
    public void findGoodsList(BaseObserver<List<FindGoodBean>> observer) {
        mHBService.findGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户积分
     *
     * @param userId   用户id
     * @param observer
     */
    public void findCountScore(String userId, BaseObserver<FindCountScoreBean> observer) {
        // Returns one aggregate FindCountScoreBean for the user, in contrast to the record lists
        // fetched below.
        mHBService.findCountScore(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询中奖记录
     *
     * @param userId   用户id
     * @param observer
     */
    public void findAwardsRecord(String userId, BaseObserver<List<FindAwardsRecordBean>> observer) {
        mHBService.findAwardsRecord(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询积分记录
     *
     * @param userId   用户id
     * @param observer
     */

    public void findScoreRecord(String userId, BaseObserver<List<FindScoreRecordBean>> observer) {
        // This is the unpaged overload. The one below adds page and pageSize and calls a separate
        // HttpApi overload of the same name.
        mHBService.findScoreRecord(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分页查询积分记录
     *
     * @param userId   用户id
     * @param page     查询页数
     * @param observer
     */
    public void findScoreRecord(String userId, int page, String pageSize, BaseObserver<List<FindScoreRecordBean>> observer) {
        // For page 1 with pageSize "10", the request carries userId, "1", "10" in that order. Here
        // userId comes first, whereas rankByFriend puts it last.
        mHBService.findScoreRecord(userId, String.valueOf(page), pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取展览馆途径点
     */
    public void getNavigation(BaseObserver<List<GetNavigationBean>> observer) {
        mHBService.getNavigation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据商品id领取商品
     * id 商品id(number类型)
     * userid 用户id(string类型)
     *
     * @param userId
     * @param id
     * @param observer
     */
    public void exchangeGoods(String userId, String id, BaseObserver<Object> observer) {
        // The observer is typed to Object, so it accepts whatever element type HttpApi declares
        // for this call. Note that userId comes before the goods id.
        mHBService.exchangeGoods(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看我的邀请码及邀请人数
     *
     * @param userId   用户id
     * @param observer 返回数据
     */
    public void showInvitationNum(String userId, BaseObserver<ShowInvitationNumBean> observer) {
        mHBService.showInvitationNum(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 完成任务领取金币
     * id 领取的邀请的任务id(string类型)
     * userid 用户id(string类型)
     *
     * @param id
     * @param userId
     * @param observer
     */
    public void DoTask(String userId, String id, String phone, BaseObserver<DoTaskBean> observer) {
        // This capital-D variant delivers a DoTaskBean. doTask below takes the same three
        // arguments in the same order but calls a different HttpApi method and yields a DoTask, so
        // callers choose by the result type they need.
        mHBService.DoTask(userId, id, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 完成任务领取金币
     * id 领取的邀请的任务id(string类型)
     * userid 用户id(string类型)
     *
     * @param id
     * @param userId
     * @param observer
     */
    public void doTask(String userId, String id, String phone, BaseObserver<DoTask> observer) {
        // Lower-case counterpart of DoTask; it is routed to HttpApi.doTask and typed to DoTask.
        mHBService.doTask(userId, id, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    /**
     * 根据任务id查询任务积分
     *
     * @param taskType
     * @param observer
     */
    public void getTaskScore(String userId, String taskType, BaseObserver<String> observer) {
        // The argument order is userId then taskType, and the score comes back as a raw String.
        mHBService.getTaskScore(userId, taskType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 寻宝游戏-兑换获得抽奖码
     * id  兑换记录id(string类型)
     *
     * @param id
     * @param observer
     */
    public void createStr(String id, BaseObserver<String> observer) {
        // Takes only the record id; the result is delivered as a String.
        mHBService.createStr(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 寻宝游戏-中奖抽奖码核销用户（除滑板车）
     * lottery-seat 用户获得的中奖抽奖码(String类型)
     * userid 用户id(string类型)
     *
     * @param userId
     * @param lotteryId
     * @param observer
     */
    public void consumeLottery(String userId, String lotteryId, BaseObserver<Object> observer) {
        // The two redemption calls differ in input. This one identifies the user and the lottery
        // code, while consume below takes only a record id. Both accept any result type through
        // Object.
        mHBService.consumeLottery(userId, lotteryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 寻宝游戏-中奖抽奖码核销用户（滑板车）
     * id  兑换记录id(string类型)
     *
     * @param id
     * @param observer
     */
    public void consume(String id, BaseObserver<Object> observer) {
        // Only the record id is sent, with no user id attached here.
        mHBService.consume(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看步数
     * userId  用户id(string类型)
     * page   查询页数
     *
     * @param userId   用户id(string类型)
     * @param page     查询页数
     * @param observer
     */
    public void findOneSteps(String userId, int page, String pageSize, BaseObserver<List<FindOneStepsBean>> observer) {
        // Paged like the ranking calls, but userId comes first: userId, then page as text (page 3
        // becomes "3"), then pageSize.
        mHBService.findOneSteps(userId, String.valueOf(page), pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看在线人数
     *
     * @param observer
     */
    public void onlinePeopleCount(BaseObserver<String> observer) {
        // Takes no parameters; the count arrives as a String, not a number.
        mHBService.onlinePeopleCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看我走完的字
     * userid 用户id(string类型)
     *
     * @param userId   用户id(string类型)
     * @param observer
     */
    public void findMyCharList(String userId, BaseObserver<List<FindMyCharListBean>> observer) {
        // Keyed only by userId, with no paging.
        mHBService.findMyCharList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 寻宝游戏获取未找到的位置
     * userid 用户id(string类型)
     *
     * @param userId   用户id(string类型)
     * @param observer
     */
    public void findUnfinishedTreasure(String userId, BaseObserver<List<String>> observer) {
        // The reply is a list of plain strings, not beans, so the observer interprets each entry
        // itself.
        mHBService.findUnfinishedTreasure(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册小程序轨迹码
     *
     * @param observer
     */
    public void create(String userId, BaseObserver<String> observer) {
        // Takes only the userId and returns a String.
        mHBService.create(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 寻宝游戏 抽奖
     *
     * @param phone
     * @param userId   用户id
     * @param observer
     */
    public void rain(String phone, String userId, BaseObserver<RainBean> observer) {
        // Here phone comes before userId, the reverse of DoTask and doTask, which take userId
        // first and phone last.
        mHBService.rain(phone, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 奖励信弹窗  是否显示弹窗
     *
     * @param userId   用户id
     * @param observer 返回数据
     */
    public void judgeOpen(String userId, BaseObserver<String> observer) {
        // The decision comes back as a String, so the caller must compare its text to decide
        // whether to show the dialog.
        mHBService.judgeOpen(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 完成任务领取信
     * id 领取的邀请的任务id(string类型)
     * userid 用户id(string类型)
     *
     * @param id
     * @param userId
     * @param observer 返回数据
     */
    public void doTaskGetLetter(String userId, String id, String phone, BaseObserver<DoTaskGetLetterBean> observer) {
        // Takes the same argument order as doTask (userId, id, phone) but is routed to its own
        // HttpApi method and parsed into a DoTaskGetLetterBean.
        mHBService.doTaskGetLetter(userId, id, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 金句 查询
     *
     * @param userId
     * @param observer 返回数据
     */
    public void queryGoldenSentence(String userId, BaseObserver<List<QueryGoldenSentence>> observer) {
        // Keyed only by userId; the result is a list of QueryGoldenSentence items.
        mHBService.queryGoldenSentence(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 旅游 主题以及分组
     *
     * @param userId
     * @param observer 返回数据
     */
    public void queryTravelTitleAndGroup(String userId, BaseObserver<List<QueryTravelTitleAndGroup>> observer) {
        // Fetches the titles and groups whose ids can then be passed to queryTravelByGroupId.
        mHBService.queryTravelTitleAndGroup(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 旅游 根据主题分组id查询所有内容
     *
     * @param groupId
     * @param observer 返回数据
     */
    public void queryTravelByGroupId(String groupId, BaseObserver<List<QueryTravelByGroupId>> observer) {
        // This is the only travel query keyed by groupId alone, without a userId.
        mHBService.queryTravelByGroupId(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 蓝色记忆 蓝色明珠
     *
     * @param userId
     * @param observer 返回数据
     */
    public void queryPioneerTitle(String userId, BaseObserver<List<QueryPioneerTitle>> observer) {
        mHBService.queryPioneerTitle(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 蓝色记忆 蓝色明珠
     *
     * @param group
     * @param userId
     * @param observer 返回数据
     */
    public void queryPioneerAndAddWatchTimes(String group, String userId, BaseObserver<List<QueryPioneerAndAddWatchTimes>> observer) {
        // group comes before userId. The HttpApi method name suggests the server also counts a
        // view, so each call here may change server state.
        mHBService.queryPioneerAndAddWatchTimes(group, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 蓝色记忆 红色记忆
     *
     * @param userId
     * @param observer 返回数据
     */
    public void queryRedStory(String userId, BaseObserver<List<QueryRedStory>> observer) {
        mHBService.queryRedStory(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 小程序 蓝色记忆 添加观看次数
     *
     * @param id
     * @param userId
     * @param observer 返回数据
     */
    public void addRedStoryWatchTimes(String id, String userId, BaseObserver<Object> observer) {
        // The observer is typed to Object, so it accepts whatever result HttpApi declares for this
        // update.
        mHBService.addRedStoryWatchTimes(id, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Calls the same HttpApi notice method as HttpNoticeNetClient, but against this client's
     * BASE_URL, so the two requests go to different hosts.
     */
    public void notice(BaseObserver<String> observer) {
        mHBService.notice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Takes no parameters; the marquee text is delivered as a String on the main thread.
     */
    public void marqueeContent(BaseObserver<String> observer) {
        mHBService.marqueeContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
