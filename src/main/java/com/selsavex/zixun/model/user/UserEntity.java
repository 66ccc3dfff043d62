/*
 * Holds a user's profile as public string fields, plus an app id that each new instance takes from
 * MyApp when it is built. clean() blanks the profile fields but keeps the app id. The accessors
 * read and write the fields directly.
 */
package com.selsavex.zixun.model.user;

import androidx.annotation.Keep;

import com.selsavex.zixun.MyApp;

/**
 * Keep stops the shrinker from removing or renaming this class and its public fields.
 */
@Keep
public class UserEntity {

    /**
     * The field initializer runs before either constructor body, so both constructors get the app
     * id, though neither sets it itself.
     */
    public String app_id = MyApp.getAppId();
    public String absolute_face_image_url;
    public String id;
    public String login_name;
    public String mobile;
    public String mobile_status;
    public String nick_name;
    /**
     * Starts at "0", and clean() resets it to "0" rather than to an empty string.
     */
    public String identity = "0";
    public String email;

    /**
     * Sets every profile field to an empty string except identity, which goes back to "0"; app_id
     * is left as it was.
     */
    public void clean() {
        email = "";
        absolute_face_image_url = "";
        id = "";
        login_name = "";
        mobile = "";
        mobile_status = "";
        nick_name = "";
        identity = "0";
    }

    public UserEntity() {
    }

    /**
     * The name argument is stored in login_name; app_id is not a parameter and comes from the
     * field initializer.
     */
    public UserEntity(String email ,String absolute_face_image_url, String id,
                      String name, String mobile, String mobile_status, String nick_name,
                      String identity) {
        this.email = email;
        this.absolute_face_image_url = absolute_face_image_url;
        this.id = id;
        this.login_name = name;
        this.mobile = mobile;
        this.mobile_status = mobile_status;
        this.nick_name = nick_name;
        this.identity = identity;
    }

    public String getAbsolute_face_image_url() {
        return absolute_face_image_url;
    }

    public void setAbsolute_face_image_url(String absolute_face_image_url) {
        this.absolute_face_image_url = absolute_face_image_url;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_status() {
        return mobile_status;
    }

    public void setMobile_status(String mobile_status) {
        this.mobile_status = mobile_status;
    }

    /**
     * Reads nick_name despite the spelling of the method name; setNike_name writes the same field.
     */
    public String getNike_name() {
        return nick_name;
    }

    public void setNike_name(String nike_name) {
        this.nick_name = nike_name;
    }
}
