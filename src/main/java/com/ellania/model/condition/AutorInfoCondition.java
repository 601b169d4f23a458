/*
 * Holds author registration data and turns it into an OkHttp request. newRequestParams produces
 * the text form fields, and setFile wraps the picture file as a multipart part. The part is
 * transient, so Java serialization drops it; readObject rebuilds it by calling setFile again with
 * the deserialized file. A caller sends getPart together with the params map and must go through
 * setFile, not just the field, for the part to exist.
 */
package com.ellania.model.condition;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 
 * 作者注册查询条件
 * 
 */
public class AutorInfoCondition implements Serializable {

    /**
     * Explicit stream id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -3859966585875156549L;

    private String cardid;

    // 证件类型
    private Integer cardtype = 1;

    private String email;
    
    //文件图片
    private File file;

    // 上传文件的表单部分
    private transient MultipartBody.Part mPart;
    
    // 作者名
    private String givenname;

    // 作者笔名
    private String penname;

    private String phone;

    private String qq;

    private Integer sex;

    // 作者姓
    private String surname;

    // 作者id
    private String writerid;
    
    private String writername;
    
    private String qqgroup;
    
    private String version;

    /**
     * Builds form fields for the request. Optional fields are added only when non-null, so an
     * empty string is still sent. The file is not put here; it goes separately as the multipart
     * part.
     */
    public Map<String, String> newRequestParams() {
        // A plain HashMap, so the order in which fields end up in the form is unspecified.
        Map<String, String> params = new HashMap<String, String>();
        if (getWritername() != null) {
            params.put("writername", getWritername());
        }
        if (getWriterid() != null) {
            params.put("writerid", getWriterid());
        }
        if (getPenname() != null) {
            params.put("penname", getPenname());
        }
        if (getSurname() != null) {
            params.put("surname", getSurname());
        }
        if (getGivenname() != null) {
            params.put("givenname", getGivenname());
        }
        // cardtype starts at 1, so this entry is present unless setCardtype(null) was called.
        if (getCardtype() != null) {
            params.put("cardtype", String.valueOf(getCardtype()));
        }
        if (getCardid() != null) {
            params.put("cardid", String.valueOf(getCardid()));
        }
        if (getPhone() != null) {
            params.put("phone", String.valueOf(getPhone()));
        }
        if (getEmail() != null) {
            params.put("email", getEmail());
        }
        if (getQq() != null) {
            params.put("qq", getQq());
        }
        if(getQqgroup()!=null){
            params.put("qqgroup", getQqgroup());
        }
        if(getVersion()!=null){
            params.put("version", getVersion());
        }
        // sex is added with no null check; when it is unset, String.valueOf on a null Integer
        // yields the text "null", and that text is sent as the value.
        params.put("sex", String.valueOf(getSex()));
        return params;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public Integer getCardtype() {
        return cardtype;
    }

    public void setCardtype(Integer cardtype) {
        this.cardtype = cardtype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        // The media type is fixed to image/jpeg whatever the file holds, and the part is named
        // file with the file's own name as filename. OkHttp reads a file body when the request is
        // written, so the file must still exist at send time. A null file throws a
        // NullPointerException before mPart or file is assigned.
        RequestBody req = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "file", file.getName(), req);
        mPart = part;
        this.file = file;
    }

    public String getGivenname() {
        return givenname;
    }

    public void setGivenname(String givenname) {
        this.givenname = givenname;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getWriterid() {
        return writerid;
    }

    public void setWriterid(String writerid) {
        this.writerid = writerid;
    }

    /**
     * Null until setFile or setPart has run, and null again after deserialization when no file was
     * stored.
     */
    public MultipartBody.Part getPart() {
        return mPart;
    }

    /**
     * Replaces the part without touching file, so getFile and getPart can then describe different
     * data.
     */
    public void setPart(MultipartBody.Part part) {
        mPart = part;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

	public String getQqgroup() {
		return qqgroup;
	}

	public void setQqgroup(String qqgroup) {
		this.qqgroup = qqgroup;
	}

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Custom deserialization hook: after the default fields are read, it rebuilds the transient
     * part from the restored file so the object can upload again. It is skipped when no file was
     * set.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (file != null) {
            setFile(file);
        }
    }
    
    
}
