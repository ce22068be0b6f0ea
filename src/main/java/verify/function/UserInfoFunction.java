package verify.function;

/**
 * 用户信息回调接口
 *
 */
public interface UserInfoFunction {

}
