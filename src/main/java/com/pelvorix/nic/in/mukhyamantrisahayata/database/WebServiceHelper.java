/*
 * Public methods build name/value pairs, either directly or through form, which reads an entity's
 * String getters. call posts the pairs and returns the raw text. toObject or toList then parse it,
 * and fill copies fields into entities through their String setters. Accessor names are therefore
 * the wire field names, so renaming an entity's getter or setter renames its field. Every call
 * blocks on the network, and Android rejects it on the main thread, so callers use AsyncTask.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.database;

import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Awc;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenFamilyMember;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenfiList;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenificiaryDetail;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BlockWeb1;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Project;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.UserDetails;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.panchayt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Calls the web service over plain HTTP. Each method posts a form to SERVICE_URL followed by the
 * method's name; an entity goes as one field for each of its String properties, named as its
 * getter names it. The server answers plain text, or JSON whose fields are named as the entity's
 * setters name them. Every method returns null when the server can't be reached.
 */
public class WebServiceHelper {

    /** Base URL of the web service, set by the system property "service.url". */
    public static String SERVICE_URL = System.getProperty("service.url", "http://localhost:8080/");

    public static UserDetails Login(String mobileNumber) {
        JSONObject object = toObject(call("Login", "MobileNumber", mobileNumber));
        if (object == null) {
            return null;
        }
        UserDetails userDetails = fill(new UserDetails(), object);
        // Read apart because fill sets only String properties; a missing field gives false.
        userDetails.setAuthenticated(object.optBoolean("isAuthenticated"));
        return userDetails;
    }

    public static String Registration(UserDetails userDetails) {
        return call("Registration", form(userDetails));
    }

    public static String reg_user_otp(UserDetails userDetails) {
        return call("reg_user_otp", form(userDetails));
    }

    public static String registration_otp(UserDetails userDetails) {
        return call("registration_otp", form(userDetails));
    }

    public static String reg_user_otp_new(BenfiList benfiList) {
        return call("reg_user_otp_new", form(benfiList));
    }

    public static String registration_otp_new(BenfiList benfiList) {
        return call("registration_otp_new", form(benfiList));
    }

    /** The beneficiary's details, or a detail with an empty BenId when the server refuses. */
    public static BenificiaryDetail BenLogin(String userId, String password) {
        // toObject returns null both when the server can't be reached and when the answer is not a
        // JSON object.
        JSONObject object = toObject(call("BenLogin", "UserId", userId, "Password", password));
        return object == null ? null : fill(new BenificiaryDetail(), object);
    }

    public static String ForgotPassword(String aadhaarNo, String mobileNo) {
        return call("ForgotPassword", "AadhaarNo", aadhaarNo, "MobileNo", mobileNo);
    }

    public static String ValidasteIfsc(String ifsc) {
        // The remote method name is the string given to call, "ValidateIfsc", not this Java
        // method's name.
        return call("ValidateIfsc", "Ifsc", ifsc);
    }

    public static String ValidateIfscCode(BenificiaryDetail benificiaryDetail) {
        return ValidasteIfsc(benificiaryDetail.getIfsc());
    }

    public static String UpdateBenDetail(BenificiaryDetail benificiaryDetail, String version) {
        // "AppVersion" is added after all the entity's own fields.
        return call("UpdateBenDetail", form(benificiaryDetail, "AppVersion", version));
    }

    public static ArrayList<BlockWeb1> loadblockList(String distCode) {
        return toList(call("loadblockList", "DistCode", distCode), BlockWeb1.class);
    }

    /** Panchayats by block code, or by project code: a project is the block of that code. */
    public static ArrayList<panchayt> loadpanchayatList(String blockCode) {
        return toList(call("loadpanchayatList", "BlockCode", blockCode), panchayt.class);
    }

    public static ArrayList<Awc> loadawcList(String panchayatCode) {
        return toList(call("loadawcList", "PanchayatCode", panchayatCode), Awc.class);
    }

    public static ArrayList<Project> loadProjectList(String distCode) {
        return toList(call("loadProjectList", "DistCode", distCode), Project.class);
    }

    public static ArrayList<BenFamilyMember> getAddedMemberList(String benId) {
        // The id goes as the field "BenificiaryId".
        return toList(call("getAddedMemberList", "BenificiaryId", benId), BenFamilyMember.class);
    }

    public static String UploadBenMember(BenFamilyMember member, String version) {
        return call("UploadBenMember", form(member, "AppVersion", version));
    }

    public static String UploadModifiedBenMember(BenFamilyMember member, String version) {
        return call("UploadModifiedBenMember", form(member, "AppVersion", version));
    }

    /** Posts the name/value pairs and returns the trimmed answer, or null on any failure. */
    private static String call(String method, String... pairs) {
        try {
            StringBuilder body = new StringBuilder();
            // Pairs are read two at a time, name then value. Only values are URL-encoded, and a
            // null value is sent empty. For example, ("A","a b","B","x&y") gives "A=a+b&B=x%26y".
            // An odd count throws and returns null below.
            for (int i = 0; i < pairs.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL + method).openConnection();
            // Connecting may take up to 15 s and each read up to 30 s; a timeout throws and ends
            // in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Enabling output makes HttpURLConnection send a POST with this body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                answer.write(buffer, 0, length);
            }
            in.close();
            // Trimmed, so surrounding whitespace or newlines don't affect plain-text comparisons
            // or JSON parsing.
            return new String(answer.toByteArray(), "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, whether network, encoding or the pair count, collapses to the same
            // null.
            return null;
        }
    }

    /** The entity's non-null String properties as name/value pairs, then the extra pairs. */
    private static String[] form(Object entity, String... extra) {
        ArrayList<String> pairs = new ArrayList<>();
        // getMethods includes inherited public methods, and getClass is left out because it does
        // not return String. The order is unspecified, so the field order in the body may vary.
        for (Method method : entity.getClass().getMethods()) {
            if (method.getName().startsWith("get") && method.getParameterTypes().length == 0
                    && method.getReturnType() == String.class) {
                try {
                    Object value = method.invoke(entity);
                    if (value != null) {
                        // Drops "get", so getAwc_Code becomes the field "Awc_Code". Null
                        // properties are left out rather than sent empty.
                        pairs.add(method.getName().substring(3));
                        pairs.add((String) value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The extras must themselves be name/value pairs, because call reads the whole array two
        // at a time.
        pairs.addAll(Arrays.asList(extra));
        return pairs.toArray(new String[0]);
    }

    /** Sets every String property of the entity from the field of its name ("" when absent). */
    private static <T> T fill(T entity, JSONObject object) {
        for (Method method : entity.getClass().getMethods()) {
            // Only one-String setters are filled, so int properties such as BenFamilyMember's Id
            // keep their default 0.
            if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0] == String.class) {
                try {
                    // setAwc_Name reads the field "Awc_Name"; optString gives "" when the field is
                    // absent.
                    method.invoke(entity, object.optString(method.getName().substring(3)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

    private static JSONObject toObject(String answer) {
        try {
            // An answer that isn't a JSON object throws here and becomes null, so a plain-text
            // error looks the same as an unreachable server.
            return answer == null ? null : new JSONObject(answer);
        } catch (JSONException e) {
            return null;
        }
    }

    private static <T> ArrayList<T> toList(String answer, Class<T> type) {
        if (answer == null) {
            return null;
        }
        try {
            // An empty array gives an empty list, not null. An answer that isn't an array, or any
            // element that isn't an object, fails the whole list.
            JSONArray array = new JSONArray(answer);
            ArrayList<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // newInstance needs a public no-argument constructor on the entity.
                list.add(fill(type.newInstance(), array.getJSONObject(i)));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
