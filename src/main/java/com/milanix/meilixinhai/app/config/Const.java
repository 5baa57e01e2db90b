/*
 * Shared constants: string keys naming seller and user profile fields, the login token and app
 * flags; request and result codes for activity results; and limits and allowed-character sets for
 * input fields. Nothing here holds state except the few non-final strings and the crash-log flag.
 */
package com.milanix.meilixinhai.app.config;

public class Const {

    /**
     * Like most keys here, the value equals the constant's name, so sender and receiver match only
     * if both use this same constant.
     */
    public final static String TAG_EXIT = "TAG_EXIT";

    // 用户签名
    public static final String SellerUserSign = "UserSign";

    // 商家ID
    public static final String SellerUserId = "SellerUserId";

    // 商家类型
    public static final String SellerUserType = "SellerUserType";

    // 商家审核状态
    public static final String ShenHeStatus = "ShenHeStatus";

    // 商家审核状态，审核中、审核不通过、审核通过
    public static final String ShenHeStatusString = "ShenHeStatusString";

    // 商店或公司名称
    public static final String SellerShopName = "SellerShopName";

    // 商家账号
    public static final String LoginID = "LoginID";

    // token
    public static final String Token = "token";

    // 手机号
    public static final String Phonenumber = "Phonenumber";

    // 真实姓名
    public static final String SellerRealName = "SellerRealName";

    // 用户当前所在定位
    public static final String USER_ADDRESS = "user_address";

    // 生成的行的唯一标识
    public static final String RowGuid = "RowGuid";

    // 行状态
    public static final String RowStatus = "RowStatus";

    // 密码
    public static final String Password = "Password";

    // 邮箱
    public static final String EmailAddress = "EmailAddress";

    // 身份证号
    public static final String IDCard = "IDCard";

    // 办公地址
    public static final String CompanyAddress = "CompanyAddress";

    // 公司编号
    public static final String CompanyCode = "CompanyCode";

    // 昵称
    public static final String DisplayName = "DisplayName";

    // 住宅地址
    public static final String HomeAddress = "HomeAddress";

    // 备注
    public static final String Note = "Note";

    // 用户角色
    public static final String UserType = "UserType";

    // 商家地址ID
    public static final String SellerAddressId = "SellerAddressId";

    public static final String SellerWXAccount = "SellerWXAccount";

    public static final String SellerZFBAccount = "SellerZFBAccount";

    // 用户头像
    public final static String USER_HEADER = "USER_HEADER";

    // 用户性别
    public final static String USER_SEX = "user_gender";

    /**
     * 是否第一次打开
     **/
    public final static String FIRST_OPEN = "first_open";
    /**
     * 获取最新版本
     **/
    public final static String NEW_VERSION = "new_version";

    // 新闻页打开分类页的请求码和结果码
    public static final int NEWSFRAGMENT_CATEGORYACTIVITY_REQUESTCODE = 1;
    /**
     * Paired with request code 1 above; a receiver should check both codes so a result from
     * another request is not taken for the category screen's.
     */
    public static final int NEWSFRAGMENT_CATEGORYACTIVITY_RESULTCODE = 16;

    public static final int maxPhotoSize = 9;            //允许选择记录图片最大数

    /**
     * 是否保存错误日志到手机存储
     */
    public static boolean isSaveCrashInfo2File = true;

    /**
     * 允許的支持字符
     */
    public static String digits = "!@*_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 身份证允许的字符
     */
    public static String sfz17digits = "1234567890";
    /**
     * Adds one character beyond sfz17digits. Unlike the final constants, this string, sfz17digits
     * and digits are plain static fields, so any code can reassign them at runtime and change
     * every filter that reads them.
     */
    public static String sfz18digits = "X";

    /**
     *   HuKou_CHAR_NUM  : 户口性质 35个字符
     *   SFZ_CHAR_NUM  : 身份证号 18个字符
     *   ZhongWen_CHAR_NUM :中文 6个字符
     * */

    public static final int HuKou_CHAR_NUM  = 35;
    public static final int SFZ_CHAR_NUM  = 18;
    public static final int ZhongWen_CHAR_NUM  = 6;

    /**
     * Request code for the address flow; its result code is on the next line, and both differ from
     * the news-category codes 1 and 16 so result handlers can tell the flows apart.
     */
    public static final int REQUEST_CODE_ADDRESS  = 0x1100;
    public static final int RESULTES_CODE_ADDRESS  = 0x1110;

}
