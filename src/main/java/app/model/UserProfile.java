/*
 * Profile read from JSON by Gson. The annotations map the JSON key id onto userId. Missing keys
 * leave the wrapper and String fields null. It is Serializable, so it can be put into a Bundle or
 * Intent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private Integer userId;
    @SerializedName("age")
    private Integer age;
    @SerializedName("location")
    private String location;
    @SerializedName("url")
    private String url;

    public Integer getAge() {
        return age;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }


}
