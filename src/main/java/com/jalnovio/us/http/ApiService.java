/*
 * Each method maps a relative POST path to a typed result wrapped in BaseResponse. RetrofitClient
 * builds the implementation, adds the headers and parses the envelope with its Gson. A returned
 * Observable sends nothing until subscribed and sends the request again on each subscription. An
 * HTTP status outside 2xx arrives as onError rather than as an envelope.
 */
package com.jalnovio.us.http;

import com.jalnovio.us.bean.BaseResponse;
import com.jalnovio.us.ui.home.bean.HomeBanner;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.home.bean.JinGangBean;
import com.jalnovio.us.ui.home.bean.MerchantClickLogBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ProductDetail;
import com.jalnovio.us.ui.loan.bean.HotSearchProductBean;
import com.jalnovio.us.ui.loan.bean.LoanProductListBean;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;
import com.jalnovio.us.ui.loan.bean.SearchProductBean;
import com.jalnovio.us.ui.main.bean.BottomIcon;
import com.jalnovio.us.ui.main.bean.DetermineWhetherRealNameVerificationBean;
import com.jalnovio.us.ui.main.bean.UpdateBean;
import com.jalnovio.us.ui.main.bean.UserBean;
import com.jalnovio.us.ui.product.bean.ProductMiddlePageDetailBean;
import com.jalnovio.us.ui.usercenter.bean.MyInfoBean;
import com.jalnovio.us.ui.usercenter.bean.PopWindowEntity;
import com.jalnovio.us.ui.usercenter.bean.UploadImgBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The backend's API, one method per call the presenters make (JSON bodies, relative paths).
 */
public interface ApiService {

    // sign-in
    @POST("auth/checkPhone")
    Observable<BaseResponse<Boolean>> checkPhone(@Body RequestBody body);

    /**
     * Typed as Object, so any data in the answer is parsed into generic maps, lists, numbers or
     * strings.
     */
    @POST("auth/sendCode")
    Observable<BaseResponse<Object>> sendCode(@Body RequestBody body);

    /**
     * Returns the same UserBean as register, the type UserManager.saveUser stores.
     */
    @POST("auth/login")
    Observable<BaseResponse<UserBean>> login(@Body RequestBody body);

    @POST("auth/register")
    Observable<BaseResponse<UserBean>> register(@Body RequestBody body);

    // account
    @POST("user/logout")
    Observable<BaseResponse<Object>> logout(@Body RequestBody body);

    /**
     * Has no body, so the user is known to the server only through the request headers.
     */
    @POST("user/myInfo")
    Observable<BaseResponse<MyInfoBean>> getMyInfo();

    @POST("user/updateInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Body RequestBody body);

    /**
     * The file part must carry its own form name and filename because it is passed as a
     * MultipartBody.Part; the "type" text is sent as a second part.
     */
    @Multipart
    @POST("user/uploadImage")
    Observable<BaseResponse<UploadImgBean>> uploadImage(@Part MultipartBody.Part file, @Part("type") RequestBody type);

    /**
     * Data is a String here, unlike the Boolean or Object results of the other write calls.
     */
    @POST("user/feedback")
    Observable<BaseResponse<String>> submitFeedback(@Body RequestBody body);

    // real-name verification
    @POST("realName/status")
    Observable<BaseResponse<DetermineWhetherRealNameVerificationBean>> checkRealName(@Body RequestBody body);

    /**
     * Same path and types as checkRealName, so it sends the identical request.
     */
    @POST("realName/status")
    Observable<BaseResponse<DetermineWhetherRealNameVerificationBean>> determineWhetherRealNameVerification(@Body RequestBody body);

    /**
     * Also posts to realName/status, which makes three methods for one request.
     */
    @POST("realName/status")
    Observable<BaseResponse<DetermineWhetherRealNameVerificationBean>> determineRealNameVerification(@Body RequestBody body);

    @POST("realName/save")
    Observable<BaseResponse<Boolean>> saveRealNameInfo(@Body RequestBody body);

    // app
    @POST("app/reportInstall")
    Observable<BaseResponse<Boolean>> reportInstall(@Body RequestBody body);

    /**
     * Data is only a Boolean flag.
     */
    @POST("app/postToken")
    Observable<BaseResponse<Boolean>> postToken(@Body RequestBody body);

    @POST("app/checkUpdate")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Body RequestBody body);

    /**
     * Gives the bottom tab icons, whose images CacheManager.iconPath places under iconDir.
     */
    @POST("app/bottomIcons")
    Observable<BaseResponse<List<BottomIcon>>> getBottomIcons(@Body RequestBody body);

    @POST("app/popWindows")
    Observable<BaseResponse<List<PopWindowEntity>>> getPopWindows(@Body RequestBody body);

    // home
    @POST("home/banners")
    Observable<BaseResponse<List<HomeBanner>>> getBanners(@Body RequestBody body);

    /**
     * Returns a list of zones, fetched separately from the banners and from the home products.
     */
    @POST("home/zones")
    Observable<BaseResponse<List<JinGangBean>>> getJinGangZones(@Body RequestBody body);

    @POST("home/products")
    Observable<BaseResponse<HomeProductBean>> getHomeProducts(@Body RequestBody body);

    @POST("home/zoneProducts")
    Observable<BaseResponse<List<ProductBean>>> getZoneProducts(@Body RequestBody body);

    // products
    @POST("product/clickLog")
    Observable<BaseResponse<MerchantClickLogBean>> logMerchantClick(@Body RequestBody body);

    /**
     * Same path and types as logMerchantClick.
     */
    @POST("product/clickLog")
    Observable<BaseResponse<MerchantClickLogBean>> merchantClickLog(@Body RequestBody body);

    @POST("product/detail")
    Observable<BaseResponse<ProductDetail>> getProductDetail(@Body RequestBody body);

    @POST("product/middlePage")
    Observable<BaseResponse<ProductMiddlePageDetailBean>> getProductMiddlePageDetail(@Body RequestBody body);

    /**
     * Data is a Boolean, the type ProductMiddlePageActivity.showEligibility branches on.
     */
    @POST("product/eligibility")
    Observable<BaseResponse<Boolean>> checkEligibility(@Body RequestBody body);

    /**
     * One page of ProductBean entries, the same item type getZoneProducts returns.
     */
    @POST("product/list")
    Observable<BaseResponse<LoanProductListBean>> getLoanProductList(@Body RequestBody body);

    /**
     * Returns the filter groups, whose label codes are then available to filter the product list.
     */
    @POST("product/labels")
    Observable<BaseResponse<PopLabelBean>> getPopLabels(@Body RequestBody body);

    /**
     * Data holds only the products that match.
     */
    @POST("product/search")
    Observable<BaseResponse<SearchProductBean>> searchProduct(@Body RequestBody body);

    /**
     * Returns the hot search labels.
     */
    @POST("product/hotSearch")
    Observable<BaseResponse<HotSearchProductBean>> getHotSearchProducts(@Body RequestBody body);
}
