package belmetra.searchcashback.util;

/** Backend paths, relative to HttpClientHelper.BASE_URL (checkPlusUrl is absolute). */
public class ApiPaths {
    public static final String versionPath = "app/version";
    public static final String eventPath = "app/event";
    public static final String provisionPath = "app/provision";
    public static final String loginPath = "member/login";
    public static final String joinPath = "member/join";
    public static final String memberInfoPath = "member/information";
    public static final String duplicationPath = "member/duplication/";
    public static final String pinCheckPath = "member/certified/pin";
    public static final String passwordCheckPath = "member/certified/pw";
    public static final String phonePath = "coin/member/phone";
    public static final String walletPath = "member/information/wallet";
    public static final String otpListPath = "mem/otp_list.php";
    public static final String otpRegisterPath = "mem/otp_register.php";
    public static final String otpCheckPath = "mem/otp_check.php";
    public static final String otpUpdatePath = "mem/otp_update.php";
    public static String checkPlusUrl = HttpClientHelper.BASE_URL + "member/checkplus";
}
