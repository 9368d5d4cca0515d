/*
 * Holds the web API paths the app requests, with one app id value and one base address, all as
 * public static strings. Most entries are relative paths under a controller such as Api/Good,
 * Api/NearbyGood, Api/NearbyOrder or Api/Advertising. Only sCityList is built here into a full
 * address from sUrl. No field is final, so an assignment anywhere in the app replaces the value
 * for every later reader in the process.
 */
package com.example.administrator.zgscsc;

public class Api {
    /**
     * A plain id value, not a path, so it is never joined to sUrl like the entries below.
     */
    public static String sApp_Id = "22";
    /**
     * The path ends with a slash, so whatever a caller appends lands as a further path segment
     * rather than being glued to the last word.
     */
    public static String sBanben = "Api/Load/banben/";//获取版本更新
    /**
     * Api/Good/typelisttwo, Api/good/typelist and Api/good/typelists below end in similar words
     * but sit under different controllers or differ by one letter, so each is a separate path.
     */
    public static String sTypelist = "Api/NearbyGood/typelist";//分类
    public static String sShopindexApp = "Api/NearbyGood/shopindexApp";//APP商家首页
    public static String sTypelisttwo = "Api/Good/typelisttwo";//菜单分类二级下拉
    public static String sGoodslist = "Api/NearbyGood/goodslist";//商品列表
    public static String sGooddetail = "Api/NearbyGood/gooddetail";//商品详情
    public static String sShangjiadetail = "Api/NearbyGood/shangjiadetail";//商家详情
    public static String sGetimg = "Community/Api/getimg";//同页面
    public static String sNearbyshopfiltrate = "Api/NearbyGood/nearbyshopfiltrate";//动态商家
    /**
     * This one also ends with a slash so a value can be appended as the last segment, while
     * sNearbyshopfiltrate above has none.
     */
    public static String sNearbyshopindexapp = "Api/NearbyGood/nearbyshopindexapp/";//加载商家
    /**
     * sGoodPinglunlist below has the same last segment under Api/Good, so swapping the two fields
     * asks a different controller.
     */
    public static String sPinglunlist = "Api/NearbyGood/pinglunlist";//评价列表
    public static String sPingjiaorder = "Api/NearbyOrder/pingjiaorder";//发布评价
    public static String sUsecoupons = "Api/Good/usecoupons";//选择优惠券
    public static String sOrderlist = "Api/NearbyOrder/orderlist";//订单列表
    public static String sOrderadd = "Api/NearbyOrder/orderadd";//提交订单
    public static String sAddressadd = "Api/NearbyOrder/addressadd";//添加地址
    public static String sAddressdefault = "Api/NearbyOrder/addressdefault";//设置默认地址
    /**
     * Written nearbyGood, while the entries above use NearbyGood; the string is joined to the base
     * address exactly as spelled.
     */
    public static String sPinglun = "Api/nearbyGood/pinglun";//发布评论
    /**
     * The base address that the relative paths here are meant to follow, as sCityList does. It
     * must stay declared above sCityList, because a static field may not be read by simple name in
     * an initializer before its declaration.
     */
    public static String sUrl = "https://app.example/";

    public static String sAgency = "Api/Good/agency";//渔乐居经纪人
    public static String sAgencyList = "Api/Good/agencyList";//渔乐居发布名录
    public static String sCreditpoints = "Api/Good/creditpoints";//产品推广类型
    public static String sGoodPinglunlist = "Api/Good/pinglunlist";//推广详情评论列表
    public static String sGoodPinglun = "Api/Good/pinglun";//推广详情评论回复
    /**
     * sProbeLists and sProbeList differ by only the final s and name different paths.
     */
    public static String sProbeLists = "Api/Good/probeLists";//探蛋暂无用数据
    public static String sProbeList = "Api/Good/probeList";//全部推广
    public static String sProbeInfo = "Api/Good/probeInfo";//推广详情
    public static String sAddresslist = "Api/NearbyOrder/addresslist";//地址列表
    public static String sCartlist = "Api/NearbyOrder/cartlist";//获取购物车商品列表
    public static String sCartadd = "Api/NearbyOrder/cartadd";//加入购物车
    public static String sCartedit = "Api/NearbyOrder/cartedit";//加减购物车
    public static String sCartdel = "Api/NearbyOrder/cartdel";//删除购物车
    public static String sOrderdetail = "Api/NearbyOrder/orderdetail";//获取订单详情信息
    public static String sRelease = "Api/good/release";//招工和求职列表
    /**
     * Most Api/Advertising entries from here to sFocusType use capitalised final segments such as
     * SaaSList, while a few like bill and paypwdInput are lower case; each is used as written.
     */
    public static String sSaaSList = "Api/Advertising/SaaSList";//专用首页接口
    public static String sAdvertisingApp = "Api/Advertising/AdvertisingApp";//获取广告
    public static String sShouye = "Api/Fenxiao/shouye";//分享二维码页
    public static String sYaoqin = "Api/Pay/yaoqin";//邀请列表
    public static String sOrderaftersale = "Api/NearbyOrder/orderaftersale";//请求售后
    public static String sShouhuo = "Api/NearbyOrder/shouhuo";//订单确认收货
    public static String sOrderdel = "Api/NearbyOrder/orderdel";//删除订单
    public static String sOrderservice = "Api/NearbyOrder/orderservice";//请求退货和提交快递单号
    public static String sReheard = "Api/Login/reheard";//注销并且重新登陆
    /**
     * sFishingPole further down carries the same label but a different path, so the label does not
     * tell the two apart.
     */
    public static String sNearby = "Api/nearbyGood/nearbyList";//渔商种列表
    public static String sNearbyInfo = "Api/nearbyGood/nearbyInfo";//详情商品
    public static String sAquaculturelist = "Api/good/Aquaculturelist";//渔情渔市列表
    public static String sAquaculture = "Api/good/Aquaculture";//渔情渔市顶部接口
    public static String sAquacultureInfo = "Api/good/AquacultureInfo";//渔情渔市详情
    public static String sAdvertisingIndex = "Api/Advertising/AdvertisingIndex";//广告类型页
    public static String sTypeAllIndex = "Api/Advertising/TypeAllIndex";//截流转换页
    public static String sFocusIndex = "Api/Advertising/FocusIndex";//专注赚钱页
    public static String sDynamicIndex = "Api/Advertising/DynamicIndex";//补充动态页
    public static String sPostDynamic = "Api/Advertising/PostDynamic";//发布动态
    public static String sCommissionIndex = "Api/Advertising/CommissionIndex";//提高佣金以及沉淀资金页
    public static String sUserEdit = "Api/Advertising/UserEdit";//修改信息
    public static String sUserEditSave = "Api/Advertising/UserEditSave";//修改信息保存
    public static String sPromoteList = "Api/Advertising/PromoteList";//推广订单列表
    public static String sPromoteInvite = "Api/Advertising/PromoteInvite";//我的团队
    public static String sBill = "Api/Advertising/bill";//账单
    public static String sWithdrawDeposit = "Api/Advertising/WithdrawDeposit";//提现
    public static String sPaypwdInput = "Api/Advertising/paypwdInput";//支付密码输入
    public static String sGetAdvertising = "Api/Advertising/GetAdvertising";//获取广告
    public static String sAdvertisingShare = "Api/Advertising/AdvertisingShare";//推广分享
    public static String sAdvertisingInfo = "Api/Advertising/AdvertisingInfo";//推广资料
    public static String sAdvertisingPost = "Api/Advertising/AdvertisingPost";//提交刷的次数
    public static String sFocusType = "Api/Advertising/FocusType";//关注并且扫码
    public static String sRecommended = "Api/NearbyGood/recommended";//渔家推荐接口

    public static String sCouponsList = "Api/Good/couponsList";//优惠券列表

    public static String sShareList = "Api/good/shareList";//分享
    public static String sFishingPole = "Api/nearbyGood/fishingPole";//渔商种列表
    public static String sFishingPolePing = "Api/nearbyGood/fishingPolePing";//渔商种评论
    public static String sFishingPoleInfo = "Api/nearbyGood/fishingPoleInfo";//渔商种列表详情
    public static String sLinkDriver = "Api/good/linkDriver";//家教联系方式
    public static String sGoodTypelist = "Api/good/typelist";//推广类型列表
    public static String sGoodTypelists = "Api/good/typelists";//推广类型列表
    public static String sSkillProbe = "Api/Good/skillProbe";//发布项目
    public static String sRecruitment = "Api/good/Recruitment";//渔家达人
    public static String sRecruitmentPerfect = "Api/good/RecruitmentPerfect";//空位补充
    public static String sRecruitmentList = "Api/good/RecruitmentList";//渔家达人列表
    public static String sRecruitmentPerfectList = "Api/good/RecruitmentPerfectList";//空位列表
    /**
     * The only entry here with no label; its use is known only from its path.
     */
    public static String sProbeIssueList = "Api/Good/probeIssueList";
    public static String sGuanzhu = "Api/Good/guanzhu";//关注
    public static String sProbeAttention = "Api/Good/probeAttention";//我的关注
    public static String sProbeInfoList = "Api/Good/probeInfoList";//我的推广
    public static String sCollect = "Api/nearbyGood/collect";//收藏
    public static String sUnitList = "Api/good/unitList";//单位
    public static String sMenuList = "Api/Good/menuList";//通讯录
    public static String sGreetEnter = "Api/good/greetEnter";//高阶会员
    public static String sGoodGoodslist = "Api/good/goodslist";//高阶会院二级列表
    public static String sGoodOtoTypelist = "Api/good/ototypelist";//二级
    public static String sEatFish = "Api/good/eatFish";//渔市报告
    public static String sFindDriver = "Api/good/findDriver";//寻找司机
    public static String sSeekOutCar = "Api/good/seekOutCar";//寻找车辆
    public static String sTransport = "Api/good/transport";//物流运输
    public static String sDriver = "Api/good/driver";//司机
    /**
     * This path begins with lower-case api, unlike the other entries, and is used exactly as
     * written.
     */
    public static String sDriverJo = "api/good/driverJo";//司机
    public static String sDriverInfo = "Api/good/driverInfo";//司机详情
    public static String sPublishSupply = "Api/good/publishSupply";//发布车货
    public static String sDriverPerfect = "Api/good/driverPerfect";//空车
    public static String sPublishSupplyList = "Api/good/publishSupplyList";//车货列表
    public static String sDriverPerfectInfo = "Api/good/driverPerfectInfo";//空车详情
    public static String sLookingCar = "Api/good/LookingCar";//车货详情页面
    /**
     * Joined at class initialisation, so it keeps the sUrl value of that moment; a later
     * assignment to sUrl does not change this field.
     */
    public static String sCityList = sUrl + "Api/good/cityList";
    public static String sAquacultureIndex = "Api/good/AquacultureIndex";//渔情
    public static String sShare = "Api/good/share";//分享
    public static String sMiaoshaindex = "Api/Good/miaoshaindex";//秒杀
    public static String sOrderReceiving = "Api/Order/orderReceiving";//接单
    public static String sAquaculturePingLun = "Api/good/AquaculturePingLun";//评论
    /**
     * sShopsearch on the next line carries the same label but a different path.
     */
    public static String sIndexsearch = "Api/good/indexsearch";//聚合搜索
    public static String sShopsearch = "Api/good/shopsearch";//聚合搜索
    public static String sSearchlog = "Api/good/searchlog";//搜索列表
    public static String sSearchlogdelete = "Api/good/searchlogdelete";//删除
    /**
     * sSearchlogdelete above and this entry share the label for deleting but name different paths.
     */
    public static String sPublishSupplydelete = "Api/good/publishSupplydelete";//删除

}
