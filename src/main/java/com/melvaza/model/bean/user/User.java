/*
 * User profile and session data; membership state lives in memberLevel, which the isMember,
 * isNormal and isExpire checks read, and toString prints most fields with the password masked.
 */
package com.melvaza.model.bean.user;

import com.melvaza.model.bean.address.Address;
import com.z.java.TextUtils;

/**
 卡号
 生日
 性别
 e-mail
 */
public class User {
    public String username;

    public String nickname;

    //卡号，暂时用不上
    public String cardNum;

    //邮箱
    public String email;

    //生日
    public long birthday;

    //绑定电话后，自动变成会员了~
    public int memberLevel;//1:会员，2还未是会员，3 会员过期 4 未激活
    public String memberName;

    //会员有
    public String virtualCardNum;

    public String getCardNum() {
        return cardNum;
    }

    //性别
    public int sex;

    public String categories;//分类
    public int id;
    public boolean enable;
    public int pwdStrength;
    /**
     * Feeds both getMobileHide and isPhoneVerified.
     */
    public String mobile;

    public String getMobileHide() {
        // Expects a mobile of at least three characters; keeps the first three and last two, so
        // 12345678901 becomes 123****01.
        String head = mobile.substring(0, 3);
        String tail = mobile.substring(mobile.length() - 2, mobile.length());
        return head + "****" + tail;
    }

    public String portraitPath;//头像地址
    public String password;

    public boolean isPhoneVerified() {
        // Only checks that mobile is non-empty; no separate verification flag is read.
        return !TextUtils.isEmpty(mobile);
    }


    public boolean isMember() {
        return memberLevel == 1;
    }

    public boolean isNormal() {
        return memberLevel == 2;
    }

    public boolean isExpire() {
        // Level 4 has no helper, so an inactive user gets false from all three checks.
        return memberLevel == 3;
    }

    public String sessionId;

    //默认地址
    public Address defaultAddress;
    //临时缓存注册用
    public RegisterData registerData;

    @Override
    public String toString() {
        // The password prints as '****' when set and as null otherwise; sessionId, memberName and
        // registerData are left out.
        return "User{" +
                "pwdStrength=" + pwdStrength +
                ", virtualCardNum='" + virtualCardNum + '\'' +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", enable=" + enable +
                ", password=" + (password == null ? null : "'****'") +
                ", id=" + id +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", categories='" + categories + '\'' +
                ", memberLevel=" + memberLevel +
                ", portraitPath='" + portraitPath + '\'' +
                ", mobile='" + mobile + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", defaultAddress=" + defaultAddress +
                '}';
    }
}
