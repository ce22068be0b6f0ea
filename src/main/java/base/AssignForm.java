package base;

/**
 * 授权表单的公共父类
 */
public class AssignForm {
}
