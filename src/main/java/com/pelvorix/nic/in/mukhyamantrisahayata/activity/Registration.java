/*
 * Runs a beneficiary registration form that ends in an SMS one-time-password step. onCreate reads
 * the beneficiary type, the Aadhaar owner kind, the stored name and the Aadhaar number from
 * default shared preferences, then sets which name field is prefilled and locked. District, block,
 * panchayat and centre spinners form a cascade: each pick clears the codes below it and loads the
 * next level from the local database, starting a web fetch that caches rows when none are stored.
 * The register button stays hidden until the IFSC check task reports success. registration()
 * validates the form and sends it through registrion_resend_otp, which opens the OTP dialog;
 * reg_user_otp then confirms the code and moves on to VarifyActivity.
 */
package com.pelvorix.nic.in.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nic.in.mukhyamantrisahayata.R;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.DataBaseHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.database.WebServiceHelper;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.Awc;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BenfiList;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.BlockWeb1;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.District;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.PoliceStation;
import com.pelvorix.nic.in.mukhyamantrisahayata.entity.panchayt;
import com.pelvorix.nic.in.mukhyamantrisahayata.utility.Utiilties;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.ArrayList;

public class Registration extends AppCompatActivity {
    ProgressDialog pd1;
    /**
     * Read once from default shared preferences in onCreate; BenAadhar_Id together with Str_Ben
     * decides which name field receives FatherName and is locked.
     */
    String BenAadhar_Id, AaadharNumber, FatherName;
    MaterialBetterSpinner sp_mdist,sp_block,sp_panchayat,sp_aaganwadi,sp_gender,sp_category;
    /**
     * Each code/name pair holds the current cascade pick, and an empty string means "not chosen",
     * which registration() reports as an error; every level's click listener clears the codes of
     * the levels below it.
     */
    String DistCode="",DistName="",Block_Code="",Block_Name="",PanCode="",PanName="",Awc_Code="",Awc_Name="";
    DataBaseHelper localDBHelper;


    /**
     * District names are added to districtNameArray in list order, so a spinner position is also
     * an index into DistrictList.
     */
    ArrayList<District> DistrictList = new ArrayList<>();
    ArrayList<String> districtNameArray;
    ArrayAdapter<String> districtadapter;

    /**
     * These lists are replaced, not edited, whenever a level loads, and each load also rebuilds
     * the adapter from the same list, so click positions index the list last loaded.
     */
    ArrayList<BlockWeb1> BlockList = new ArrayList<>();
    ArrayList<PoliceStation> PoliceList = new ArrayList<>();
    ArrayList<panchayt> PanchayatList = new ArrayList<>();
    ArrayList<Awc> AwcList = new ArrayList<>();


    BenfiList benfiList;
    Button btn_reg, btn_cancel;
    ArrayAdapter<String> Blockadapter;
    ArrayAdapter<String> panchayatadapter;
    ArrayAdapter<String> awcadapter;
    /**
     * Rebuilt from scratch on each load; being static, they belong to the class rather than to one
     * activity instance.
     */
    static ArrayList<String> BlockStringList;
    static ArrayList<String> PanchayatStringList;
    static ArrayList<String> AwcStringList;
    ArrayAdapter<String> blockadapter;
    ArrayAdapter  gender_array;
    ArrayAdapter category_array;
    Button buttonConfirm_OTP,buttonResend_OTP;
    /**
     * Kept so confirmOtp can dismiss a dialog shown earlier before making a new one, and so
     * reg_user_otp can close it once the OTP is accepted.
     */
    android.support.v7.app.AlertDialog otpDialog;
    TextView tvdob,viewmobile;
    EditText et_child_name,et_father_Name,et_mother_Name,et_father_aadhar_number,et_Mobile_Number,et_account_number,et_ifsc,et_OTP;

    String child_name="",father_Name = "",mother_Name = "",father_aadhar_number = "",Mobile_Number = "",account_number = "",ifsc = "";
    String showmobile,reg_OTP;
    /**
     * Set only by the Aadhaar text watcher: true after a 12-character number passes
     * Verhoeff.validateVerhoeff, false otherwise.
     */
    private boolean validAadhaar;


    String Gender_Code="",Gender_Name="";
    String Category_Code="",Category_Name="";
    /**
     * Position 0 is the placeholder, and the gender listener ignores it (i > 0), so only positions
     * 1 to 3 set a code.
     */
    String gender [] = {"-चयन करे-","पुरुष","महिला","अन्य"};
    /**
     * Position 0 is again a placeholder; positions 1 to 6 map to codes that do not follow list
     * order (see the category listener).
     */
    String category [] = {"-चयन करे-","सामान्य","ओबीसी","इबीसी","एससी","एसटी","एससी मुशहर भुइया"};
    /**
     * "1" shows the child name field and makes it required; "2" or "3" hide it.
     */
    String Str_Ben="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Filled by registration() with the whole form, then given the OTP by confirm_reg_OTP
        // before it is sent for confirmation.
        benfiList = new BenfiList();
        pd1 =new ProgressDialog(Registration.this);
        pd1.setCancelable(false);
        localDBHelper = new DataBaseHelper(this);
        // Every read uses "" as the default, so a missing key yields an empty string and the
        // equals checks below never see null.
        Str_Ben = PreferenceManager.getDefaultSharedPreferences(Registration.this).getString("Ben_Id","");
        BenAadhar_Id = PreferenceManager.getDefaultSharedPreferences(Registration.this).getString("BenAadhar_Id","");
        FatherName=PreferenceManager.getDefaultSharedPreferences(Registration.this).getString("FatherName","");
        AaadharNumber=PreferenceManager.getDefaultSharedPreferences(Registration.this).getString("AaadharNumber","");

         sp_mdist = findViewById(R.id.sp_dist);
         sp_block = findViewById(R.id.sp_block);
         sp_panchayat = findViewById(R.id.sp_panchayat);
         sp_aaganwadi = findViewById(R.id.sp_aaganwadi);
         sp_gender = findViewById(R.id.sp_gender);
         sp_category = findViewById(R.id.sp_category);
         et_child_name=findViewById(R.id.et_child_name);
        // Hidden by default; only the Str_Ben "1" branch below makes it visible.
        et_child_name.setVisibility(View.GONE);
         et_father_Name= findViewById(R.id.et_father_Name);
         et_account_number= findViewById(R.id.et_account_number);
         et_ifsc= findViewById(R.id.et_ifsc);
         // Each edit of the IFSC field may start CheckIfsc_stu, which is the only code that can
         // show the register button.
         et_ifsc.addTextChangedListener(inputTextWatcher);
         et_mother_Name= findViewById(R.id.et_mother_Name);
         et_father_aadhar_number= findViewById(R.id.et_father_aadhar_number);
         // The Aadhaar number comes from preferences and the field is disabled; because its
         // watcher is added later in onCreate, this prefilled value is not checked or coloured by
         // it.
         et_father_aadhar_number.setText(AaadharNumber);
         et_father_aadhar_number.setEnabled(false);
         et_Mobile_Number= findViewById(R.id.et_Mobile_Number);
         et_child_name= findViewById(R.id.et_child_name);
         btn_reg = findViewById(R.id.btn_reg_new);
         // Stays hidden until CheckIfsc_stu gets a response containing "1", so the form cannot be
         // submitted before an IFSC check.
         btn_reg.setVisibility(View.GONE);

            // Example: Str_Ben "1" with BenAadhar_Id "2" puts FatherName into the mother field and
            // locks it, while the father field stays editable; any other BenAadhar_Id leaves both
            // fields editable and empty, with their layout hints.
            if(Str_Ben.equals("1")){
                et_child_name.setVisibility(View.VISIBLE);
                if (BenAadhar_Id.equals("1")){
                    et_father_Name.setHint("बच्चे के पिता का नाम(आधार के अनुसार)");
                    et_mother_Name.setHint("बच्चे के माता का नाम(आधार के अनुसार)");
                    et_father_Name.setText(FatherName);
                    et_mother_Name.setEnabled(true);
                    et_father_Name.setEnabled(false);
                }else if (BenAadhar_Id.equals("2")){
                    et_mother_Name.setHint("बच्चे के माता का नाम(आधार के अनुसार)");
                    et_father_Name.setHint("बच्चे के पिता का नाम(आधार के अनुसार)");
                    et_mother_Name.setText(FatherName);
                    et_mother_Name.setEnabled(false);
                    et_father_Name.setEnabled(true);
                }
            }else if(Str_Ben.equals("2") || Str_Ben.equals("3")){
                et_child_name.setVisibility(View.GONE);
                if (BenAadhar_Id.equals("3")){
                    et_father_Name.setHint("महिला के पति का नाम(आधार के अनुसार)");
                    et_mother_Name.setHint("स्वयं महिला का नाम(आधार के अनुसार)");
                    et_father_Name.setText(FatherName);
                    et_mother_Name.setEnabled(true);
                    et_father_Name.setEnabled(false);
                }else if (BenAadhar_Id.equals("4")){
                    et_father_Name.setHint("महिला के पति का नाम(आधार के अनुसार)");
                    et_mother_Name.setHint("स्वयं महिला का नाम(आधार के अनुसार)");
                    et_mother_Name.setText(FatherName);
                    et_mother_Name.setEnabled(false);
                    et_father_Name.setEnabled(true);
                }
            }

        // Districts come only from the local database, with no web fallback, so an empty table
        // leaves the district spinner empty.
        loadDistrictSpinnerdata();

        Log.d("Father Name", "" + FatherName);



        // Both adapters wrap the fixed arrays, so a click position is directly an index into
        // gender or category.
        gender_array = new ArrayAdapter<String>(this, R.layout.spinner_textview, gender);
        category_array = new ArrayAdapter<String>(this, R.layout.spinner_textview,category);
        sp_gender.setAdapter(gender_array);
        sp_category.setAdapter(category_array);

        et_father_aadhar_number.addTextChangedListener(inputTextWatcher1);

        sp_mdist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);

                // The position indexes DistrictList, which has the same order as the adapter built
                // in loadDistrictSpinnerdata.
                if (i>=0) {
                    District district = DistrictList.get(i);
                    DistCode=district.getDistrictCode();
                    DistName=district.getDistrictName();
                    // Picking a district reloads the block adapter, which may start a network
                    // fetch, and drops the block, panchayat and centre picked under the old one.
                    Block_Code=Block_Name=PanCode=PanName=Awc_Code=Awc_Name="";
                    setBlockSpinnerData(DistCode);
                    sp_block.setSelection(0);
                    sp_panchayat.setSelection(0);
                    sp_aaganwadi.setSelection(0);

                }
                else{
                    DistCode="";
                    DistName="";
                }
            }
        });


        sp_block.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);

                if (i>=0) {
                    // Position i indexes the BlockList last passed to loadBlockSpinnerData, which
                    // built the adapter in the same order.
                    BlockWeb1 block = BlockList.get(i);
                    Block_Code=block.getBlockCode();
                    Block_Name=block.getBlockName();
                    // A new block invalidates the panchayat and centre picked under the old one,
                    // so their codes are cleared before the reload.
                    PanCode=PanName=Awc_Code=Awc_Name="";
                    // Reads cached panchayats for this block, and may start PANCHAYATDATA when
                    // none are stored.
                    setPanchayatSpinnerData(Block_Code);
                }
                else{
                    Block_Code="";
                    Block_Name="";
                }
            }
        });


        sp_panchayat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);

                if (i>=0) {
                    panchayt panch = PanchayatList.get(i);
                    PanCode=panch.getPanchCode();
                    PanName=panch.getPanchyatName();
                    // Only the centre depends on the panchayat, so only its code is cleared before
                    // centres reload.
                    Awc_Code=Awc_Name="";
                    setAwcSpinnerData(PanCode);
                }
                else{
                    PanCode="";
                    PanName="";
                }
            }
        });

        sp_aaganwadi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);

                if (i>=0) {
                    // AwcList is replaced by setAwcSpinnerData and by AWCDATA, each time together
                    // with the adapter, so positions stay aligned.
                    Awc awc = AwcList.get(i);
                    Awc_Code=awc.getAwc_Code();
                    Awc_Name=awc.getAwc_Name();
                }
                else{
                    Awc_Code="";
                    Awc_Name="";
                }
            }
        });

        sp_gender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);

                // Position 0 is skipped and leaves any earlier Gender_Code unchanged; example:
                // position 2 gives "महिला" and Gender_Code "2".
                if (i > 0) {
                    Gender_Name = gender[i];
                    if (Gender_Name.equals("पुरुष")){
                        Gender_Code="1";
                    }else if (Gender_Name.equals("महिला")){
                        Gender_Code="2";
                    }else if(Gender_Name.equals("अन्य")){
                        Gender_Code="3";
                    }

                }
            }
        });


        sp_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("arg2", "" + i);
                // Codes follow a fixed table rather than positions: position 3 gives "4", position
                // 4 gives "5", position 5 gives "3", and positions 1, 2 and 6 give their own
                // number.
                if (i > 0) {
                    Category_Name = category[i];
                    if (Category_Name.equals("सामान्य")){
                        Category_Code="1";
                    }else if (Category_Name.equals("ओबीसी")){
                        Category_Code="2";
                    }else if(Category_Name.equals("इबीसी")){
                        Category_Code="4";
                    }else if(Category_Name.equals("एससी")){
                        Category_Code="5";
                    }else if(Category_Name.equals("एसटी")){
                        Category_Code="3";
                    }else if(Category_Name.equals("एससी मुशहर भुइया")){
                        Category_Code="6";
                    }

                }
            }
        });

        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the OTP request run only when online; otherwise the dialog's
                // positive button opens wireless settings and the negative one just closes it.
                boolean isOnline = Utiilties.isOnline(Registration.this);
                if(isOnline)
                {
                    registration();

                }else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Registration.this);


                    alertDialog.setTitle("अलर्ट डायलॉग !");
                    alertDialog.setMessage("इंटरनेट कनेक्शन उपलब्ध नहीं है .. कृपया नेटवर्क कनेक्शन चालू करें?");

                    alertDialog.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });

                    alertDialog.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            return;   }  });
                    alertDialog.create().show();
                }



            }
        });




    }

    /**
     * Reads every field, marks each empty or invalid one, and copies the values into benfiList
     * and sends them with the OTP request only when all checks pass. Selections are checked
     * through their stored codes, not the spinner text.
     */
    public void registration()
    {

        // The current text of each field is copied into the matching String fields, which the
        // checks below and benfiList use.
        child_name=et_child_name.getText().toString();
        father_Name=et_father_Name.getText().toString();
        mother_Name=et_mother_Name.getText().toString();
        father_aadhar_number=et_father_aadhar_number.getText().toString();
        Mobile_Number=et_Mobile_Number.getText().toString();
        account_number=et_account_number.getText().toString();
        ifsc=et_ifsc.getText().toString();



        // Every field is checked; focus goes to the last invalid one
        View focusView = null;
        // Each check below that fails sets both cancel and focusView, so focusView is non-null
        // whenever cancel is true.
        boolean cancel = false;

        // Location picks are checked by code: a spinner showing text whose listener left the code
        // empty still fails.
        if(TextUtils.isEmpty(DistCode)) {
            sp_mdist.setError("कृपया जिला का नाम का चयन करे |");
            focusView = sp_mdist;
            cancel = true;
        }
        if(TextUtils.isEmpty(Block_Code)) {
            sp_block.setError("कृपया प्रखंड का नाम का चयन करे |");
            focusView = sp_block;
            cancel = true;
        }
        if(TextUtils.isEmpty(PanCode)) {
            sp_panchayat.setError("कृपया पंचायत का नाम का चयन करे |");
            focusView = sp_panchayat;
            cancel = true;
        }
        if(TextUtils.isEmpty(Awc_Code)) {
            sp_aaganwadi.setError("कृपया आंगनवा\u095cी केंद्र का नाम का चयन करे |");
            focusView = sp_aaganwadi;
            cancel = true;
        }
        // Child name is required only for beneficiary type "1", the only type that shows the
        // field.
        if(Str_Ben.equals("1") && TextUtils.isEmpty(child_name)) {
        et_child_name.setError("कृपया बच्चे का नाम डाले |");
        focusView = et_child_name;
        cancel = true;
         }
        if(TextUtils.isEmpty(Gender_Code)) {
            sp_gender.setError("कृपया लिंग चयन करे |");
            focusView = sp_gender;
            cancel = true;
        }
        if(TextUtils.isEmpty(Category_Code)) {
            sp_category.setError("कृपया श्रेणी का चयन करे |");
            focusView = sp_category;
            cancel = true;
        }
        if(TextUtils.isEmpty(father_Name)) {
            et_father_Name.setError("कृपया बच्चे के पिता का नाम डाले |");
            focusView = et_father_Name;
            cancel = true;
        }
        if(TextUtils.isEmpty(mother_Name)) {

            et_mother_Name.setError("कृपया बच्चे के माता का नाम डाले |");
            focusView = et_mother_Name;
            cancel = true;
        }
        if(TextUtils.isEmpty(father_aadhar_number)) {
            et_father_aadhar_number.setError("कृपया आधार नंबर डाले |");
            focusView = et_father_aadhar_number;
            cancel = true;
        }
        if(TextUtils.isEmpty(ifsc)) {
            et_ifsc.setError("कृपया IFSC कोड डाले |");
            focusView = et_ifsc;
            cancel = true;
        }
        if(TextUtils.isEmpty(account_number)) {
            et_account_number.setError("कृपया बैंक का खाता संख्या डाले |");
            focusView = et_account_number;
            cancel = true;
        }
        // Only the length is tested: "12345" or an 11-character value fails, while any 10
        // characters pass.
        if(TextUtils.isEmpty(Mobile_Number)) {
            et_Mobile_Number.setError("कृपया मोबाइल नंबर डाले |");
            focusView = et_Mobile_Number;
            cancel = true;
        }else if (Mobile_Number.length() != 10) {
            et_Mobile_Number.setError("मोबाइल नंबर सही नहीं है |");
            focusView = et_Mobile_Number;
            cancel = true;
        }

        if (cancel) {
            // Moves focus to the last failed field in check order, which with several errors is
            // the mobile field when it is among them.
            focusView.requestFocus();
        }else
        {
            // All values reach benfiList only after every check passes, so a failed attempt leaves
            // the previous contents in place.
            benfiList.setBen_TYpe(Str_Ben);
            benfiList.setAadhar_Male_Female(BenAadhar_Id);
            benfiList.setDist_Code(DistCode);
            benfiList.setBlock_Code(Block_Code);
            benfiList.setPan_code(PanCode);
            benfiList.setAwc_Code(Awc_Code);
            benfiList.setChild_Name(child_name);
            benfiList.setGender_Code(Gender_Code);
            benfiList.setCategory_Code(Category_Code);
            benfiList.setFather_Name(father_Name);
            benfiList.setMother_Name(mother_Name);
            benfiList.setAadhar_Number(father_aadhar_number);
            benfiList.setAccount_Number(account_number);
            benfiList.setIFSC(ifsc);
            benfiList.setMobile_Number(Mobile_Number);
            // Runs the OTP request off the main thread; the dialog opens from the task's
            // onPostExecute, not here.
            new registrion_resend_otp().execute(benfiList);
        }

    }

    /**
     * Builds the OTP dialog in place of one shown before. It cannot be closed by back or an outside
     * touch, and goes away when reg_user_otp succeeds.
     */
    private void confirmOtp() {

        // A fresh view is inflated on each call, so the button and field references below always
        // point at the newest dialog.
        View subView = LayoutInflater.from(this).inflate(R.layout.reg_otponfirm, null);
        buttonConfirm_OTP =subView.findViewById(R.id.buttonConfirmpotp);
        buttonResend_OTP =subView.findViewById(R.id.btn_resendotp);
        viewmobile=subView.findViewById(R.id.viewmobile);
        et_OTP=subView.findViewById(R.id.et_OTP);

        // Mask all but the last four digits
        showmobile=et_Mobile_Number.getText().toString().replaceAll("\\w(?=\\w{4})", "*");
        // Example of the masking above: each word character followed by at least four more is
        // replaced, so "1234567890" shows as "******7890".
        viewmobile.setText(" OTP मोबाइल नंबर: "+ showmobile + " पर भेजा गया ");
        android.support.v7.app.AlertDialog.Builder alertbox = new android.support.v7.app.AlertDialog.Builder(this);
        alertbox.setView(subView);
        alertbox.setCancelable(false);
        // A resend reaches this method again through registrion_resend_otp, so the open dialog is
        // closed before its replacement is shown.
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        otpDialog = alertbox.create();
        otpDialog.show();

        buttonConfirm_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button reads et_OTP, which now points at this dialog's field.
                confirm_reg_OTP();
            }
        });

        buttonResend_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The resend replaces benfiList with an object holding only the mobile number, so
                // an OTP confirmed after a resend is sent with that smaller object.
                benfiList =new BenfiList();
                benfiList.setMobile_Number(et_Mobile_Number.getText().toString());
                new registrion_resend_otp().execute(benfiList);
            }
        });


    }



    public void confirm_reg_OTP()
    {
        // The code is read from the OTP field of the latest dialog built by confirmOtp.
        reg_OTP=et_OTP.getText().toString();

        View focusView = null;
        boolean cancel = false;

        // Only emptiness is checked here; whether the OTP is correct is decided by the server's
        // reply in reg_user_otp.
        if(TextUtils.isEmpty(reg_OTP)) {
            et_OTP.setError("अपना OTP डालें |");
            focusView = et_OTP;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        }else
        {
            // Adds the OTP to whichever benfiList is current, the full form or the mobile-only
            // resend object.
            benfiList.setReg_Otp(reg_OTP);
            new reg_user_otp().execute(benfiList);
        }

    }

    /**
     * Centres are read from the local database first; the web service is called only when none are
     * stored for this panchayat, and until it answers the spinner offers none. Offline, the OK
     * button opens wireless settings.
     */
    public void setAwcSpinnerData(String PanCode) {
        // The cached list is shown first, even when empty, so the spinner never keeps centres of
        // an earlier panchayat.
        AwcList = new DataBaseHelper(this).getAwctLocal(PanCode);
        loadAwcSpinnerData(AwcList);
        if (AwcList.size() <= 0) {
            boolean isOnline = Utiilties.isOnline(Registration.this);
            if(isOnline)

            {
                // AWCDATA takes no argument; it reads the PanCode field when it runs.
                new AWCDATA().execute();
            }
            else {

                // Offline with no cached centres, the spinner stays empty and OK opens wireless
                // settings.
                AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();
                alertDialog.setTitle(getResources().getString(R.string.no_internet_connection));
                alertDialog.setMessage("No internet connection. Please turn on internet connection.");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialog.show();
            }

        }
    }

    /**
     * Follows the same order as the centre loader: show the cached blocks for the district, then
     * start BLOCKTDATA only when none are stored and the device is online, or otherwise show the
     * no-internet dialog.
     */
    public void setBlockSpinnerData(String DistrictCode) {
        BlockList = new DataBaseHelper(this).getBlockLocal_new(DistrictCode);
        loadBlockSpinnerData(BlockList);
        if (BlockList.size() <= 0) {
            boolean isOnline = Utiilties.isOnline(Registration.this);
            if(isOnline)

            {
                // BLOCKTDATA captures DistCode as it is built, which is the district just passed
                // in.
                new BLOCKTDATA().execute();
            }
            else {

                AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();
                alertDialog.setTitle(getResources().getString(R.string.no_internet_connection));
                alertDialog.setMessage("No internet connection. Please turn on internet connection.");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialog.show();
            }
        }
    }

    public void setPanchayatSpinnerData(String Block_Code) {
        // The panchayat level uses the same cache-first flow, and PANCHAYATDATA captures
        // Block_Code as it is built.
        PanchayatList = new DataBaseHelper(this).getPanchayatLocal(Block_Code);
        loadPanchayatSpinnerData(PanchayatList);
        if (PanchayatList.size() <= 0) {
            boolean isOnline = Utiilties.isOnline(Registration.this);
            if(isOnline)

            {
                new PANCHAYATDATA().execute();
            }
            else {

                AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();
                alertDialog.setTitle(getResources().getString(R.string.no_internet_connection));
                alertDialog.setMessage("No internet connection. Please turn on internet connection.");
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.cancel();
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                    }
                });
                alertDialog.show();
            }
        }
    }


    /**
     * The adapter is rebuilt from the whole list, so an empty list leaves the spinner with nothing
     * to offer.
     */
    private void loadBlockSpinnerData(ArrayList<BlockWeb1> blockList) {

        // Names are added in list order so spinner positions match the list indices the click
        // listeners use.
        BlockStringList = new ArrayList<String>();
        for (int i = 0; i < blockList.size(); i++) {
            BlockStringList.add(blockList.get(i).getBlockName());
        }
        blockadapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, BlockStringList);
        blockadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_block.setAdapter(blockadapter);
    }


    private void loadPanchayatSpinnerData(ArrayList<panchayt> panchayatList) {
        PanchayatStringList = new ArrayList<String>();
        for (int i = 0; i < panchayatList.size(); i++) {
            PanchayatStringList.add(panchayatList.get(i).getPanchyatName());
        }
        // A new adapter replaces the old one, so an empty list leaves the panchayat spinner with
        // nothing to pick.
        panchayatadapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, PanchayatStringList);
        panchayatadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_panchayat.setAdapter(panchayatadapter);
    }

    private void loadAwcSpinnerData(ArrayList<Awc> awcList) {
        AwcStringList = new ArrayList<String>();
        for (int i = 0; i < awcList.size(); i++) {
            AwcStringList.add(awcList.get(i).getAwc_Name());
        }
        // Built the same way as the block adapter, so centre positions line up with AwcList.
        awcadapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, AwcStringList);
        awcadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_aaganwadi.setAdapter(awcadapter);
    }

    public void loadDistrictSpinnerdata()
    {
        // Unlike the other levels, no size check or network fetch follows this read.
        DistrictList = localDBHelper.getDistrictLocal();
        districtNameArray = new ArrayList<>();
        for (District district : DistrictList) {
            districtNameArray.add(district.getDistrictName());
        }
        districtadapter = new ArrayAdapter<>(this, R.layout.spinner_textview, districtNameArray);
        districtadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_mdist.setAdapter(districtadapter);
    }


    /**
     * Asks the server to send an OTP, with the filled form or, on a resend, for the mobile number
     * alone. On success it opens a confirmation dialog, and a null response reports the server as
     * busy.
     */
    private class registrion_resend_otp extends AsyncTask<BenfiList,Void,String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute if still showing.
         */
        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Authenticating...");
            dialog.show();
        }

        @Override
        protected String doInBackground(BenfiList... params) {

            // Runs on the background thread; a null return is reported as a busy server in
            // onPostExecute.
            return WebServiceHelper.reg_user_otp_new(params[0]);
        }

        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }if (result != null) {
                // The checks use contains in this order, so a reply holding both "1" and "0", such
                // as "10", counts as sent; a non-null reply with none of these digits shows
                // nothing.
                if (result.contains("1")) {
                    try {
                        Toast.makeText(Registration.this, "OTP आपके रजिस्टर्ड मोबाइल नंबर पर भेजा गया  !   ", Toast.LENGTH_SHORT).show();
                        // Opens the OTP dialog, or replaces the one already open when this run
                        // came from the resend button.
                        confirmOtp();
                    } catch (Exception err) {
                        Toast.makeText(Registration.this,"Error"+err.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }else if (result.contains("0")) {
                    Toast.makeText(Registration.this,"OTP भेजने में बिफल ! ", Toast.LENGTH_SHORT).show();
                }
                else if (result.contains("2")) {
                    Toast.makeText(Registration.this,"यूजर आईडी गलत है ", Toast.LENGTH_SHORT).show();
                }
            }else{
                // A null result, returned by the web helper, is treated as the server being busy.
                Toast.makeText(Registration.this,"सर्वर बिजी है !", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Sends benfiList with the OTP for confirmation; a reply containing "1" closes the OTP dialog,
     * opens VarifyActivity and finishes this form. Other non-null replies only show a toast, and a
     * null reply shows nothing.
     */
    private class reg_user_otp extends AsyncTask<BenfiList,Void,String> {
        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected String doInBackground(BenfiList... params) {

            // Runs the web call off the main thread with the benfiList that confirm_reg_OTP passed
            // in.
            return WebServiceHelper.registration_otp_new(params[0]);
        }

        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            Log.d("Responseval",""+result);
            if (result != null) {
                // Checked first, so any reply containing "1" counts as success, even if it also
                // contains "0" or "2".
                if (result.contains("1")) {
                    // otpDialog was set by confirmOtp, whose confirm button led to this task.
                    otpDialog.dismiss();
                    Intent intent = new Intent(Registration.this, VarifyActivity.class);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so going back from
                    // VarifyActivity does not reopen it.
                    finish();
                }
                else if (result.contains("0")) {
                    Toast.makeText(Registration.this,"Wrong OTP", Toast.LENGTH_SHORT).show();
                }
                else if (result.contains("2")) {
                    Toast.makeText(Registration.this," OTP does not match", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Any other non-null reply is also reported as a wrong OTP.
                    Toast.makeText(Registration.this, "Wrong OTP ", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Fetches the blocks of one district from the web service, caches them in the local database,
     * and refreshes the block spinner from the cache.
     */
    private class BLOCKTDATA extends AsyncTask<String,Void,ArrayList<BlockWeb1>> {

        // the district picked when the task was started
        private final String distCode = DistCode;
        /**
         * Created along with the task, so each fetch shows its own progress dialog.
         */
        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected ArrayList<BlockWeb1> doInBackground(String... params) {

            // A district change while the task is in flight does not change the district whose
            // blocks are fetched and stored.
            return WebServiceHelper.loadblockList(distCode);
        }

        @Override
        protected void onPostExecute(ArrayList<BlockWeb1> result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);


                // Uses the application context rather than the activity for this insert.
                DataBaseHelper localDBHelper = new DataBaseHelper(getApplicationContext());
                // The rows are stored under the district they were fetched for, and the spinner is
                // refilled with the blocks of DistCode as it is when the task finishes, only when
                // the insert reports more than zero rows.
                long ans = localDBHelper.insertblockData(result,distCode);

                if (ans > 0) {
                    BlockList = new DataBaseHelper(Registration.this).getBlockLocal_new(DistCode);
                    // An empty reload keeps the adapter already set, which setBlockSpinnerData
                    // left empty for this district.
                    if (BlockList.size() > 0) {
                        loadBlockSpinnerData(BlockList);
                    }
                    // The toast appears whenever the insert count is positive, even if the reload
                    // found no rows for the current DistCode.
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }



    /**
     * Fetches centres for the current panchayat and caches them. Unlike the block and panchayat
     * tasks, it reads the PanCode field both when the fetch runs and when the rows are stored, so
     * both steps use the panchayat selected at those moments.
     */
    private class AWCDATA extends AsyncTask<String,Void,ArrayList<Awc>> {

        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected ArrayList<Awc> doInBackground(String... params) {

            // PanCode is read here on the background thread, not captured when the task was
            // created.
            return WebServiceHelper.loadawcList(PanCode);
        }

        @Override
        protected void onPostExecute(ArrayList<Awc> result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);


                DataBaseHelper localDBHelper = new DataBaseHelper(getApplicationContext());
                // Rows are stored under PanCode as it is when the task finishes.
                long ans = localDBHelper.insertAWCData(result,PanCode);

                if (ans > 0) {
                    AwcList = new DataBaseHelper(Registration.this).getAwctLocal(PanCode);
                    // The spinner is refilled only when the cache reload finds centres; otherwise
                    // the empty adapter stays.
                    if (AwcList.size() > 0) {
                        loadAwcSpinnerData(AwcList);
                    }
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }





    /**
     * Fetches panchayats for the selected block, caches them under that block, and reloads the
     * spinner from the cache for Block_Code only when rows were inserted.
     */
    private class PANCHAYATDATA extends AsyncTask<String,Void,ArrayList<panchayt>> {

        // the block picked when the task was started
        private final String blockCode = Block_Code;
        /**
         * Each task has its own progress dialog, dismissed in onPostExecute.
         */
        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected ArrayList<panchayt> doInBackground(String... params) {

            // params stay unused; a block change while the task is in flight does not change the
            // block whose panchayats are fetched and stored.
            return WebServiceHelper.loadpanchayatList(blockCode);
        }

        @Override
        protected void onPostExecute(ArrayList<panchayt> result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                Log.d("Resultgfg", "" + result);


                DataBaseHelper localDBHelper = new DataBaseHelper(getApplicationContext());
                // Rows go under the captured blockCode, while the reload below uses Block_Code as
                // it is now.
                long ans = localDBHelper.insertPANCHAYATData(result,blockCode);

                if (ans > 0) {
                    PanchayatList = new DataBaseHelper(Registration.this).getPanchayatLocal(Block_Code);
                    if (PanchayatList.size() > 0) {
                        // Replaces the adapter only when the reload finds rows, keeping
                        // PanchayatList and the spinner aligned.
                        loadPanchayatSpinnerData(PanchayatList);
                    }
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();

                }

            }
        }
    }


    /**
     * Sends an 11-character IFSC code to the web service and marks the result: green text with the
     * register button shown, or red text with the button hidden.
     */
    public class CheckIfsc_stu extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(Registration.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(Registration.this).create();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("ifsc कोड का सत्यापन हो रहा है ");
            dialog.show();


        }

        @Override
        protected String doInBackground(String... args) {
            // args[0] is the IFSC string passed by the IFSC text watcher.
            return WebServiceHelper.ValidasteIfsc(args[0]);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);

            // The result is applied only while this task's dialog is still showing. A null
            // response closes the dialog and keeps the form, so the check can be typed again.
            if (str != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // "1" is tested with contains but "0" with equals, so "10" counts as valid
                    // while "00" changes neither colour nor button.
                    if (str.contains("1")) {
                        et_ifsc.setTextColor(Color.parseColor("#0B610B"));
                        btn_reg.setVisibility(View.VISIBLE);
                    }
                    else if (str.equals("0")) {
                        et_ifsc.setTextColor(Color.parseColor("#ff0000"));
                        btn_reg.setVisibility(View.GONE);
                    }
                    pd1.dismiss();
                }
            } else {
                // Closes the dialog even when a null reply arrives; the form is left as it was.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Null", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Starts an IFSC check each time the text changes and then has exactly 11 characters; editing
     * back to 11 characters starts another check with its own dialog.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any length other than 11 leaves the button and colour as the last check set them.
            if(et_ifsc.getText().toString().length()==11) {

                String ifscString = et_ifsc.getText().toString();
                new Registration.CheckIfsc_stu().execute(ifscString);
            }


        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Colours the Aadhaar field by its Verhoeff result when it holds 12 characters and records the
     * result in validAadhaar.
     */
    private TextWatcher inputTextWatcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // To check the correctness of the aadhaar, we are checking it from Verhoeff.java

            if(et_father_aadhar_number.getText().length() == 12) {

                // Exactly 12 characters trigger the check; an exception is printed and leaves the
                // colour and flag as they were.
                try {
                    if (Verhoeff.validateVerhoeff(et_father_aadhar_number.getText().toString())) {
                        et_father_aadhar_number.setTextColor(Color.parseColor("#0B610B"));
                        validAadhaar = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "Invalid Aadhaar Number", Toast.LENGTH_LONG).show();
                        et_father_aadhar_number.setTextColor(Color.parseColor("#ff0000"));
                        validAadhaar = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other length resets the text to black and clears validAadhaar, so a longer
                // or shorter number never keeps a green mark.
                et_father_aadhar_number.setTextColor(Color.parseColor("#000000"));
                validAadhaar = false;
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

            if ( !validAadhaar ) {
                    if ( et_father_aadhar_number.getText().toString().length() > 0 ) {
                }
            }


        }



    };


}
