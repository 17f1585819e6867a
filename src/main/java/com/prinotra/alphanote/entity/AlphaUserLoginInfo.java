/*
 * Receives a login response parsed into public fields for a token block, a user block, a verified
 * flag, an office name and a union id, and converts it into a UserInfo model.
 */
package com.prinotra.alphanote.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 登录账户信息
 */
public class AlphaUserLoginInfo {

    public JwtTokenDto jwtTokenDTO;

    public UserDto userDTO;

    public boolean verified;

    public String officeName;

    // 联合身份ID
    public String unionId;

    /**
     * 转换为 UserInfo
     */
    public UserInfo convert2Model() {
        // Copies user fields and all six token values into a new UserInfo; verified and unionId
        // are not carried over. Both userDTO and jwtTokenDTO must be non-null before this is
        // called, since each is dereferenced directly.
        String officeName = this.officeName;
        UserDto userDto = this.userDTO;
        JwtTokenDto jwtTokenDto = this.jwtTokenDTO;
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userDto.userId);
        userInfo.setMail(userDto.email);
        userInfo.setName(userDto.name);
        userInfo.setOfficeId(userDto.officeId);
        userInfo.setPhone(userDto.phone);
        userInfo.setPic(userDto.avatar);
        userInfo.setOfficename(officeName);

        userInfo.setToken(jwtTokenDto.token);
        userInfo.setTokenStartTime(jwtTokenDto.startTime);
        userInfo.setTokenExpireTime(jwtTokenDto.expireTime);
        userInfo.setRefreshToken(jwtTokenDto.refreshToken);
        userInfo.setRefreshTokenStartTime(jwtTokenDto.refreshTokenStartTime);
        userInfo.setRefreshTokenExpireTime(jwtTokenDto.refreshTokenExpireTime);
        return userInfo;
    }

    /**
     * Token block whose long time values are copied as-is, with no unit conversion.
     */
    public static class JwtTokenDto {

        public String token;
        // 开始时间
        public long startTime;
        // 过期时间
        public long expireTime;
        // 刷新令牌
        public String refreshToken;
        // 刷新令牌开始时间
        public long refreshTokenStartTime;
        // 刷新令牌过期时间
        public long refreshTokenExpireTime;
    }

    /**
     * The user id is read from JSON key id or userId; pinyin, title and status are parsed but not
     * copied by convert2Model.
     */
    public static class UserDto {

        //用户ID
        @SerializedName(value = "id",
                alternate = "userId")
        public String userId;
        // 拼音
        public String pinyin;
        //名称
        public String name;
        // 头像地址
        public String avatar;
        //邮箱地址
        public String email;
        //手机号码
        public String phone;
        // 称谓
        public String title;
        //企业id
        public String officeId;
        //状态
        public int status;
    }
}
