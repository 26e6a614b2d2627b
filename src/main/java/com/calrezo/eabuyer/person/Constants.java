/*
 * Holds relative request paths for the person module's user endpoints and the integer command
 * codes used alongside them.
 */
package com.calrezo.eabuyer.person;

/**
 * SAVE_USER_INFORMATION exists twice, as a path String in Path and as an int code here, so
 * references must be qualified as Constants.Path or Constants.
 */
public class Constants {

    /**
     * path
     */
    public class Path {

           /**
            * 自动登陆
            */
       public static final String PATH_AUTO_LOGIN = "/buyer/user/rlogin.do";

       /**
        * 保存认证信息
        */
       public static final String SAVE_USER_INFORMATION = "/newbuyer/32/user/saveauthuserinfo.do";

       /**
        * 实名认证 查询用户信息接口
        */
       public static final String FIND_PERSON_INFORMATION = "/newbuyer/32/user/findauthuserinfo.do";

    }

       /**
        * 注册用户信息
        */
       public static final int REG_PERSON = 2000;

    /** 自动登陆 */
    public static final int COMMAND_AUTO_LOGIN = 1006;

    /**
     *  保存认证信息
     */
    public static final int SAVE_USER_INFORMATION = 2005;

}
