/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps a path to a POST (one is a GET)
 * and returns an RxJava Observable. The Observable sends its request only when subscribed, and
 * sends it again on each new subscription. Nearly every call takes a prebuilt RequestBody, so the
 * caller assembles the whole payload. The return type picks the converter: String means the raw
 * response body, and the bean types mean a parsed object. Paths resolve against the base URL of
 * whichever Retrofit instance creates this interface.
 */
package com.ralvivia.app.ddyh.config;

import com.dawei.okmaster.common.HttpRespond;
import com.ralvivia.app.ddyh.bean.PopBean;
import com.ralvivia.app.ddyh.bean.ResponseMsg;
import com.ralvivia.app.ddyh.bean.TimeStamp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 描 述：网络请求
 */

public interface ApiService {
    /**
     * This call is parsed into TimeStamp rather than a raw string, so the Retrofit instance needs
     * a converter for that type as well as one that yields String.
     */
    @POST("core/tool/timestamp")
    Observable<TimeStamp> getTicks(@Body RequestBody params);

    @POST("Member/ResetQR")
    Observable<String> validSmsCode(@Body RequestBody params);

    @POST("core/tool/getcode")
    Observable<String> getSmsCode(@Body RequestBody params);

    @POST("Cert/BankCert")
    Observable<String> bankCardCert(@Body RequestBody params);

    @POST("center/login/login")
    Observable<String> login(@Body RequestBody params);

    @POST("center/login/reg")
    Observable<String> register(@Body RequestBody params);

    @POST("center/login/forget")
    Observable<String> resetPwd(@Body RequestBody params);

    @POST("Home/Items/itemlist")
    Observable<String> getLoanProductList(@Body RequestBody params);

    @POST("center/Renzen/getlists")
    Observable<String> getRenZheng(@Body RequestBody params);

    /**
     * These calls return ResponseMsg parsed by the converter, unlike the String calls around them,
     * which leave parsing to the caller.
     */
    @POST("Cert/CertSetInfo")
    Observable<ResponseMsg> certSetInfo(@Body RequestBody params);

    @POST("Cert/CertStatus")
    Observable<ResponseMsg> getCertState(@Body RequestBody params);

    @POST("Cert/TrueNameCert")
    Observable<ResponseMsg> trueNameCert(@Body RequestBody params);


    /**
     * Tool/TermInfo is also posted by getProductTermInfo. A GET overload of getTermInfo with query
     * parameters targets center/Renzen/itemlist instead, and Java chooses between the two by
     * argument types.
     */
    @POST("Tool/TermInfo")
    Observable<String> getTermInfo(@Body RequestBody params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL has. Paths without it are appended to the base URL's path. The same
     * holds for the next two calls.
     */
    @POST("/Cert/MemberInfoCert")
    Observable<ResponseMsg> memberInfoCert(@Body RequestBody params);

    @POST("/Cert/SaveSocialInfo")
    Observable<String> saveSocialInfo(@Body RequestBody params);

    @POST("/Cert/SaveSocialCert")
    Observable<String> saveSocialCert(@Body RequestBody params);

    @POST("Cert/TDMobileCert")
    Observable<String> getTDMobileCertUrl(@Body RequestBody params);

    @POST("Cert/AddTBInfo")
    Observable<String> addTaoBaoInfo(@Body RequestBody params);

    @POST("Center/Message/Type")
    Observable<String> getMessageType(@Body RequestBody params);

    @POST("Center/Message/msgdetail")
    Observable<String> getMessageDetails(@Body RequestBody params);

    @POST("Center/Message/create")
    Observable<String> addLeaveMsg(@Body RequestBody params);

    @POST("Tool/BankInfo")
    Observable<String> getBankCardList(@Body RequestBody params);

    @POST("Cert/MyBankInfo")
    Observable<String> getMyBankInfo(@Body RequestBody params);

    @POST("Cert/BankCertPay")
    Observable<String> bankCardPay(@Body RequestBody params);

    @POST("Cert/AliPayCert")
    Observable<String> addAliPayInfo(@Body RequestBody params);

    @POST("Loan/ApplyRenew")
    Observable<String> loanApplyRenew(@Body RequestBody params);

    @POST("Loan/RepaymentLoan")
    Observable<String> commitRepaymnetLoanApply(@Body RequestBody params);

    @POST("Loan/LoanContract")
    Observable<String> getLoanContract(@Body RequestBody params);

    @POST("Center/Message/index")
    Observable<String> getMyMessageList(@Body RequestBody params);

    @POST("Center/Message/isnoread")
    Observable<String> getMyMessage(@Body RequestBody params);

    @POST("Cert/YouPayStatus")
    Observable<String> getPayStatus(@Body RequestBody params);

    @POST("Loan/ApplyLoan")
    Observable<String> getMoneyNow(@Body RequestBody params);

    /**
     * 立即借款
     *
     * @param params body
     * @return Observable
     */
    @POST("center/Order/downorder")
    Observable<String> getMoneyNowPhp(@Body RequestBody params);

    @POST("center/Order/orderlist")
    Observable<String> getLoanRecords(@Body RequestBody params);

    @POST("Home/home/ListAds")
    Observable<String> getAdvertisePic(@Body RequestBody params);

    @POST("Cert/SesameLetterCert")
    Observable<String> getAliPayCertUrl(@Body RequestBody params);

    @POST("center/Order/orderdetails")
    Observable<String> getOrderDetail(@Body RequestBody params);

    @POST("center/Order/xjdetails")
    Observable<String> getLoanTime(@Body RequestBody params);

    @POST("Tool/TSMessageInfo")
    Observable<String> getTipsInfo(@Body RequestBody params);

    @POST("center/Order/sureorders")
    Observable<String> getTipsInfoPhp(@Body RequestBody params);

    @POST("Tool/Area")
    Observable<String> getProvinceArea(@Body RequestBody params);

    @POST("center/Order/fastbuycheck")
    Observable<String> getApplyLoanStatus(@Body RequestBody params);

    /**
     * Returns the whole HttpRespond wrapper around PopBean, so the converter must handle that
     * generic type and subscribers unwrap the bean themselves.
     */
    @POST("Home/home/gettancinfo")
    Observable<HttpRespond<PopBean>> getPopInfo(@Body RequestBody params);

    @POST("Tool/SuspensionLink")
    Observable<String> getPopuIv(@Body RequestBody params);

    @POST("Member/Uploadhead")
    Observable<String> updateHeadImg(@Body RequestBody params);

    @POST("center/member/modify")
    Observable<String> updateUserInfo(@Body RequestBody params);

    @POST("center/member/password")
    Observable<String> updatePwd(@Body RequestBody params);

    @POST("center/member/info")
    Observable<String> getMemberInfo(@Body RequestBody params);

    @POST("center/Order/gethkmoney")
    Observable<String> getHuanKuanMoneyInfo(@Body RequestBody params);

    @POST("center/Order/hkpay")
    Observable<String> huanKuanPay(@Body RequestBody params);

    @POST("center/Order/getxjfee")
    Observable<String> getXuJieMoneyInfo(@Body RequestBody params);

    @POST("center/Order/xjpay")
    Observable<String> xuJiePay(@Body RequestBody params);

    @POST("center/Order/cancelorder")
    Observable<String> cancelLoanApply(@Body RequestBody params);

    @POST("center/member/gfaccount")
    Observable<String> getPayAccount(@Body RequestBody params);

    @POST("center/Order/hkpaystype")
    Observable<String> getRepaymentType(@Body RequestBody params);

    @POST("center/member/getlianxi")
    Observable<String> getServiceInfo(@Body RequestBody params);

    @POST("center/Order/hhdetails")
    Observable<String> getMyApplyLoan(@Body RequestBody params);

    @POST("center/Renzen/alipayrz")
    Observable<String> postAliPay(@Body RequestBody params);

    @POST("center/Renzen/taobaorz")
    Observable<String> postTaoBao(@Body RequestBody params);

    @POST("center/Renzen/mobilezr")
    Observable<String> getMobileUrl(@Body RequestBody params);

    /**
     * idCartCert and idCartCertPhp post to the same path, so for the same body they send the same
     * request.
     */
    @POST("center/Renzen/cardsrz")
    Observable<String> idCartCert(@Body RequestBody params);

    /**
     * 执行PHP身份证认证逻辑
     */
    @POST("center/Renzen/cardsrz")
    Observable<String> idCartCertPhp(@Body RequestBody params);

    /**
     * 执行PHP工作信息认证逻辑
     */
    @POST("center/Renzen/memberinforz")
    Observable<String> memberInfoCertPhp(@Body RequestBody params);

    @POST("center/Renzen/socialgx")
    Observable<String> saveSocialInfoPhp(@Body RequestBody params);

    @POST("center/Renzen/socialtx")
    Observable<String> saveSocialCertPhp(@Body RequestBody params);

    @POST("center/Renzen/bankrz1")
    Observable<String> bankCardMobileCode(@Body RequestBody params);

    @POST("center/Renzen/bankrz2")
    Observable<String> bankCardCertSubmit(@Body RequestBody params);

    @POST("center/Renzen/rzstates")
    Observable<String> getRZstatues(@Body RequestBody params);

    @POST("center/rongbao2/index")
    Observable<String> getRBPayBankList(@Body RequestBody params);

    @POST("center/rongbao2/payment")
    Observable<String> RBpreparePay(@Body RequestBody params);

    @POST("center/rongbao2/verifypaymsg")
    Observable<String> payByRB(@Body RequestBody params);

    @POST("center/rongbao2/verifymsg")
    Observable<String> bankSave(@Body RequestBody params);

    @POST("center/rongbao2/banksave")
    Observable<String> sendBankCode(@Body RequestBody params);

    @POST("Tool/TermInfo")
    Observable<String> getProductTermInfo(@Body RequestBody params);

    @POST("Tool/UploadImage")
    @Multipart
    Observable<String> uploadImage(@Part("token") RequestBody token,
                                   @Part("client") RequestBody client,
                                   @Part MultipartBody.Part body);

    @POST("center/member/getphonelist")
    Observable<String> getChoosePhone(@Body RequestBody requestBody);


    /**
     * Values travel as URL query parameters. propertyid is written as its decimal string, and a
     * null String argument leaves that parameter out of the URL.
     */
    @GET("center/Renzen/itemlist")
    Observable<String> getTermInfo(@Query("client") String client,
                                   @Query("package") String packageName,
                                   @Query("version") String version,
                                   @Query("propertyid") int propertyid);

    @POST("center/member/getparams")
    Observable<String> getParams(@Body RequestBody requestBody);

    @POST("center/Renzen/mobilezr2")
    Observable<String> sendMobile(@Body RequestBody requestBody);

    @POST("center/rongbao2/sendmsg")
    Observable<String> sendPayCode(@Body RequestBody requestBody);

    /**
     * getFAQ and getGuidelist post to the same path, so any difference in their results comes only
     * from the body the caller sends.
     */
    @POST("News/index/guidelist")
    Observable<String> getFAQ(@Body RequestBody requestBody);

    @POST("News/index/guidedetails")
    Observable<String> getFAQDetail(@Body RequestBody requestBody);

    @POST("News/index/guidelist")
    Observable<String> getGuidelist(@Body RequestBody requestBody);

    @POST("News/index/single")
    Observable<String> getSinglePage( @Body RequestBody requestBody);

    @POST("Home/home/areas")
    Observable<String> getProvinceAreaPhp(@Body RequestBody requestBody);

    /**
     * 检查App更新版本
     * @param requestBody client version
     * @return Observable
     */
    @POST("Home/home/version")
    Observable<String> checkAppUpdate(@Body RequestBody requestBody);



}
