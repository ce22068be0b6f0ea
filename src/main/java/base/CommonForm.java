package base;

/**
 * 查询表单的公共父类
 */
public class CommonForm {
}
