package fine.fragment;

//类注册的注解
public @interface XActivityRegister {

    /**
     * Every use must set all three values, since none has a default.
     */
    public String tag();//注册的tag
    public String group();//分组的组名
    public boolean autofind();//自动寻找控件，有异常可能

}
