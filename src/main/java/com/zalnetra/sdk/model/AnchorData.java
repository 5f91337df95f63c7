package com.zalnetra.sdk.model;

/**
 * Holds the anchor codes reported through the SDK.
 */
public class AnchorData {

    /**类型：
     * 1游戏角标； <br>
     * 2点开游戏启动图片； <br>
     * 3游戏加载完成； <br>
     * 4游戏公告；  <br>
     * 5 SDK公告- 登陆提示；  <br>
     * 6 SDK公告 - 登陆完成；  <br>
     * 7 实名认证；  <br>
     * 8 实名认证完成； <br>
     * 9 服务器列表；<br>
     * 11生成角色；<br>
     * 12 服务器列表（无实名认证）<br>
     * 14 生成角色（无实名认证）<br>
     * 15 取名界面<br>
     * 16 取名完毕<br>
     * 17 取名界面（无实名认证）<br>
     * 18 取名完毕（无实名认证）<br>*/
    public enum DataType{
        TYPE_GAME_LOGO(1),
        TYPE_PROGRESS_START(2),
        TYPE_PROGRESS_COMPLETE(3),
        TYPE_GAME_NOTICE(4),
        TYPE_SDK_LOGIN(5),
        TYPE_SDK_LOGIN_COMPLETE(6),
        TYPE_REALNAME(7),
        TYPE_REALNAME_COMPLETE(8),
        TYPE_SELECT_SERVER(9),
        TYPE_GENERATE_ROLE(11),
        TYPE_SELECT_SERVER_NOREALNAME(12),
        TYPE_GENERATE_ROLE_NOREALNAME(14),
        TYPE_BENAME_SHOW(15),
        TYPE_BENAME_COMPLETE(16),
        TYPE_BENAME_SHOW_NOREALNAME(17),
        TYPE_BENAME_COMPLETE_NOREALNAME(18);
        /**
         * getValue(), not ordinal(), is the code. TYPE_GENERATE_ROLE has ordinal 9 but code 11,
         * because 10 and 13 are never used.
         */
        private int value;
        DataType(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

}
