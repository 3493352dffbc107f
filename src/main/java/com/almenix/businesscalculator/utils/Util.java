/*
 * Static helpers for the calculator screens: US-locale number parsing and formatting, date
 * conversion, a rate solver, and small view, dialog and sharing utilities. The shared textWatcher
 * reformats a field's text with thousands separators on every edit. solveInterestRate finds a rate
 * with Newton's method by calling balanceAfterPeriods repeatedly. shareByEmail writes the
 * attachment with saveTextToFile and opens the chooser through startActivitySafe. Nothing here
 * keeps state except the textWatcher's formatting flag, which one static instance shares across
 * every field it is attached to.
 */
package com.almenix.businesscalculator.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Util {
    /**
     * A single watcher instance, so the same object and flag serve every EditText that adds it.
     * Typing "12345" becomes "12,345".
     */
    public static TextWatcher textWatcher=new TextWatcher() {

         // True while this watcher rewrites the text. The s.replace call fires afterTextChanged
         // again, and the flag makes that nested call do nothing.
         boolean formatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!formatting){
                formatting=true;

                try {
                    // Separators inserted on the previous edit are stripped before parsing, so
                    // "1,2345" is read as 12345 and reformatted to "12,345".
                    String nstr = s.toString().replaceAll(",","");
                    double dy = 0;
                    // Empty text, a leading dot, "-", "-." and values below 1 in magnitude such as
                    // "0.5" or "-.5" are left exactly as typed. Text like "1-2" makes parseDouble
                    // throw here, which jumps to the catch below.
                    if (!"".equals(nstr) && !(nstr.startsWith(".")) && !(nstr.equals("-")) && !(nstr.equals("-.")) && (Math.abs(Double.parseDouble(nstr)) >= 1)) {
                        String tstring = null;
                        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
                        // With no decimal point the whole value goes through the formatter, e.g.
                        // "1234567" becomes "1,234,567".
                        if (nstr.indexOf(".") == -1) {
                            dy = Double.parseDouble(nstr);
                            tstring = formatter.format(dy);
                        } else if (nstr.endsWith(".")) {
                            // The formatter would drop a trailing point, so it is appended back:
                            // "1234." becomes "1,234." and the user can keep typing decimals.
                            dy = Double.parseDouble(nstr);
                            tstring = formatter.format(dy) + ".";
                        } else {
                            // Only the integer part is formatted and the fraction digits are
                            // copied as typed, so "1234.50" keeps its trailing zero as "1,234.50"
                            // instead of being rounded. For "-1.5" the integer part is "-1",
                            // giving "-1.5".
                            tstring = formatter.format(Double.parseDouble(nstr.substring(0, nstr.indexOf("."))));
                            tstring = tstring + "." + nstr.substring(nstr.indexOf(".") + 1);
                        }
                        // Replacing the whole text re-enters afterTextChanged, which returns at
                        // once because formatting is still true.
                        s.replace(0, s.length(), tstring);
                        // Cleared after the rewrite so the user's next edit is formatted again.
                        formatting=false;
                    }else{
                        formatting=false;
                    }
                }catch(NumberFormatException e){
                    e.printStackTrace();
                    // Text that cannot be parsed, such as "1-2", empties the field, and later text is
                    // formatted again.
                    s.clear();
                    formatting=false;
                }
            }
        }
    };

    /**
     * Commas are removed and an accounting-style negative in parentheses is turned into a minus
     * sign: "(1,234.50)" gives -1234.5. Null, empty or unparsable input gives 0.
     */
    public static double parseNumber(String str) {
        if(str==null || "".equals(str)){
            return 0;
        }
        try {
            String tmp=str.replaceAll(",", "");
            // Only a leading "(" marks a negative, but then every parenthesis is removed before
            // the minus is prefixed.
            if(tmp.startsWith("(")){
                tmp="-"+tmp.replace("(","").replace(")","");
            }
            return Double.valueOf(tmp);
        } catch (Exception ex) {
            return 0;
        }
    }



    /**
     * Strips every "%" and "B" before parsing, so "12.5%" gives 12.5. Null or unparsable text
     * gives 0.
     */
    public static Double parseDoubleLenient(String val){
        if(val==null){
            return new Double("0");
        }
        try{
            val=val.replace("%","").replace("B","");
            return new Double(val);
        }catch(Exception ex){
            return new Double("0");
        }
    }


    /**
     * "#.000" keeps no integer zero, so 0.5 gives ".500" while 2.5 gives "2.500".
     */
    public static String formatThreeDecimals(double val){
        DecimalFormat formatter=(DecimalFormat) DecimalFormat.getInstance(Locale.US);
        formatter.applyPattern("#.000");
        return formatter.format(val);
    }
    /**
     * Both null and the exact string "0" map to "". The check runs before trimming, so " 0 " comes
     * back as "0".
     */
    public static String trimOrEmpty(String dType) {
        if (dType == null || "0".equals(dType)) {
            return "";
        }
        return dType.trim();

    }

    /**
     * Strips commas, parses, then formats as US currency without the dollar sign: "1234.5" gives
     * "1,234.50". Null, empty or unparsable text gives "".
     */
    public static String formatCurrencyString(String str) {
        if ("".equals(str) || str == null) {
            return "";
        }
        String tstring = str;
        if (str.indexOf(",") != -1) {
            tstring = tstring.replaceAll(",", "");
        }
        try {
            double tnum = new Double(tstring);
            String res = NumberFormat.getCurrencyInstance(Locale.US).format(tnum);
            // Negative amounts may come out as "($5.00)" or "-$5.00"; both forms end up as
            // "-5.00".
            res = res.replace("(", "-").replace(")", "").replace("$", "");
            return res;

        } catch (Exception objException) {
            return "";
        }
    }


    /**
     * Only 3, 4 and 5 change the precision; any other value, including 2, keeps two decimals. "#0"
     * keeps a leading zero, so 0.5 with pattern 3 gives "0.500".
     */
    public static String decimalPattern(double val,int pattern){
        DecimalFormat formatter=(DecimalFormat) DecimalFormat.getInstance(Locale.US);
        formatter.applyPattern("#0.00");
        if(pattern==3){
            formatter.applyPattern("#0.000");
        }
        if(pattern==4){
            formatter.applyPattern("#0.0000");
        }
        if(pattern==5){
            formatter.applyPattern("#0.00000");
        }
        return formatter.format(val);
    }

    /**
     * Same currency format as formatCurrencyString but for a double, and any parentheses for
     * negatives are kept as produced.
     */
    public static String formatCurrency(double number) {
        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
            return formatter.format(number).replace("$", "");
        } catch (Exception pe) {
            return "0.00";
        }

    }
    /**
     * Sets the year on a calendar for the current moment and calls it leap when that year has more
     * than 365 days.
     */
    public static boolean isLeapYear(int year){
         Calendar cal=Calendar.getInstance();
           cal.set(Calendar.YEAR, year);
         int numdays=cal.getActualMaximum(Calendar.DAY_OF_YEAR);
          if(numdays>365){
            return true;
           }
         return false;
    }


    /**
     * dl is a regular expression, because String.split takes one. Rows without the delimiter are
     * skipped, fields after the second are ignored ("a=1=2" maps a to 1), and a repeated key keeps
     * the last value.
     */
    public static HashMap<String, String> splitToMap(String[] arr, String dl){
        HashMap<String, String> map=new HashMap<String, String>();
        for(String row:arr){
            String[] spl=row.split(dl);
            if(spl.length==1){
                continue;
            }
            map.put(spl[0],spl[1]);
        }
        return map;
    }

    /**
     * Returns null rather than an empty array for null or empty input. A row without the delimiter
     * is kept whole.
     */
    public static String[] firstFields(String[] arr, String dl){
        if(arr==null || arr.length==0){return null;}
        String[] temparr=new String[arr.length];
        for(int i=0; i<arr.length; i++){
            String s=arr[i];
            temparr[i]=s.split(dl)[0];
        }
        return temparr;
    }


    public static void context(Context context) {
    }

    /**
     * Formats with "#.00" and parses the text back, so 0.126 becomes ".13" and then 0.13. Rounding
     * follows DecimalFormat's default half-even mode.
     */
    public static double roundToTwoDecimals(double val) {
        try {
            DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
            formatter.applyPattern("#.00");
            return Double.valueOf(formatter.format(val));
        } catch (Exception ex) {
            return 0;
        }
    }


    /**
     * Each payment compounds from nper periods down to one, so the first payment earns the most.
     * With payment 100, rate 0.1 and nper 2 the result is 100*1.21 + 100*1.1 = 231. nper of zero
     * or less gives 0.
     */
    public static double futureValueOfSeries(double payment, double rate,int nper){
        double fv1=0;

        for(int i=0; i<nper; i++){
            fv1=fv1+(payment*Math.pow(1+rate,nper-i));
        }
        return fv1;
    }

    /**
     * Searches for a rate x, as a fraction, at which balanceAfterPeriods equals -payment. In that
     * call yearly_principal is the periodic payment, capital the lump sum and interestRate the
     * period count t. Invalid combinations and non-convergence throw a plain Exception.
     */
    public static double solveInterestRate( double yearly_principal,
                                           double payment, double capital, double interestRate, double term )throws Exception
    {

        // interestRate is the period count, so it must be positive; the negated form also rejects
        // NaN.
        if ( !( interestRate > 0.0 ) )
        {
            throw new Exception();
        }
        // Counts how many of capital, yearly_principal and payment are zero; two or more zeros are
        // rejected.
        int k = 0;
        if ( capital == 0.0 )
        {
            k++;
        }
        if ( yearly_principal == 0.0 )
        {
            k++;
        }
        if ( payment == 0.0 )
        {
            k++;
        }
        if ( k >= 2  ){
            throw new Exception();
        }
        // A positive payment needs yearly_principal or capital to be negative, and a zero payment
        // needs the same; otherwise the call throws.
        if ( payment > 0.0 && yearly_principal >= 0.0 && capital >= 0.0
        )
        {
            throw new Exception();
        }
        if ( payment == 0.0 && !( yearly_principal < 0.0 ) && !( capital < 0.0 ) )
        {

            throw new Exception();
        }

        double x0, x1, f0, fxm, i;
          double eps = .0001;
        double m;
        m = payment * -1.0;
        // The search starts at a 10% rate.
        x0 = .1 ;  // initial guess
        i = 1;
        // Newton's method with a numeric derivative
        while ( true )
        {
            // balanceAfterPeriods takes the rate in percent, hence x0*100.
            f0 = balanceAfterPeriods( yearly_principal, capital, x0*100, interestRate, term);
            f0 = f0 - m;
            // A forward difference with step 0.00001 stands in for the derivative in the Newton
            // update.
            fxm = balanceAfterPeriods( yearly_principal, capital, (x0+.00001)*100, interestRate, term);
            fxm = fxm - m;
            x1 = x0 - f0 / ( (fxm - f0) / .00001 ) ;
            // The limit is checked before the residual test, so at most 200 residuals are tested
            // before the throw.
            if ( !( i <= 200.0 ) )  throw new Exception();
            i = i + 1;
            if ( f0 < 0 ) f0 = -1 * f0;
            // The result is a fraction, e.g. 0.05 for 5%, unlike the percent passed to
            // balanceAfterPeriods.
            if ( f0 <= eps ) return x0;
            x0 = x1;
        }
    }



    /**
     * Present value of a lump sum plus an annuity over t periods, with ir in percent per year and
     * term periods per year. Capital 0, payment 100, ir 12, term 12 and t 2 give i = 0.01 and (1 -
     * 1.01^-2) / 0.01 * 100 ≈ 197.04.
     */
    public static double balanceAfterPeriods( double payment, double capital, double ir, double t, double term ){

        double i = ir / (100 * term);
        double v2 =
              capital * Math.pow(1+i,-t) ;
        // The annuity factor divides by i, so a zero rate uses the undiscounted sum t*payment
        // instead.
        if(ir!=0){
            v2+=  (1-Math.pow(1+i,-t)) / i*payment ;
        }else{
            v2+=t*payment;
        }
        return v2;
    }


    /**
     * Uses the device's default locale and time zone.
     */
    public static String formatCurrentDate(String format){
        SimpleDateFormat formatter = new SimpleDateFormat (format);
        java.util.Date currentDate=new java.util.Date();
        return formatter.format(currentDate);
    }

    /**
     * If either pattern is invalid or the date does not parse, the input string is returned
     * unchanged.
     */
    public static String reformatDateOrOriginal(String originalFormat,String newFormat,String dateInOrigFormat){
        SimpleDateFormat formatter = null;
        try{
            formatter = new SimpleDateFormat(originalFormat);
            Date convertedCurrentDate = formatter.parse(dateInOrigFormat);
            formatter = new SimpleDateFormat(newFormat);
            return formatter.format(convertedCurrentDate);
        }catch(Exception e){
            e.printStackTrace();
            return dateInOrigFormat;
        }

    }
    /**
     * Null, empty or non-integer text such as "12.5" returns def.
     */
    public static int parseIntOrDefault(String val,int def){
        if(val==null||"".equals(val)){
            return def;
        }
        try{
            return new Integer(val);
        }catch(Exception e){
            e.printStackTrace();
        }
        return def;
    }

    /**
     * Same rules as parseIntOrDefault, for long values.
     */
    public static long parseLongOrDefault(String val, long def){
        if(val==null||"".equals(val)){
            return def;
        }
        try{
            return new Long(val);
        }catch(Exception e){
            e.printStackTrace();
        }
        return def;
    }

    /**
     * Returns epoch milliseconds, or 0 for empty or unparsable input, so a failure looks the same
     * as the epoch itself.
     */
    public static long parseDateMillis(String val,String patt,Locale local){
        if(val==null||"".equals(val)){
            return 0;
        }
        try{
            SimpleDateFormat formatter=new SimpleDateFormat(patt,local);
            Date dt=formatter.parse(val);
            return dt.getTime();
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends one HTML table cell to the given buffer and returns that same buffer so calls can be
     * chained.
     */
    public static StringBuffer appendTableCell(StringBuffer stringBuffer,boolean bold, String text, int size, String width, String color, String align){
        if(bold){
            stringBuffer.append("<td width="+width+" align="+align+" ><font size="+size+" color="+color+"><b>"+text+"</b></font></td>");
        }else{
            stringBuffer.append("<td width="+width+" align="+align+" ><font size="+size+" color="+color+">"+text+"</font></td>");
        }
        return stringBuffer;
    }
    /**
     * Sets the list view's height to the total height of its items and dividers.
     * @param myListView list view to resize
     */
    public static void setListViewHeightToContent(ListView myListView) {
         // Without an adapter the height is left unchanged.
         ListAdapter mAdapter = myListView.getAdapter();
        if (mAdapter != null) {
            // The list's current width goes into an UNSPECIFIED spec, so rows are measured without
            // a width constraint.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
             View view = null;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // A new row view is built for every item just to measure it, so the cost grows
                // with the item count.
                view = mAdapter.getView(i, null, myListView);
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            // n rows have n-1 dividers between them, and no rows have none.
            params.height = totalHeight + (myListView.getDividerHeight() * Math.max(mAdapter.getCount() - 1, 0));
            myListView.setLayoutParams(params);
            // The new height only takes effect after the next layout pass.
            myListView.requestLayout();
        }
    }
    /**
     * Equivalent to decimalPattern(val, 5).
     */
    public static String formatFiveDecimals(double val){
        DecimalFormat formatter=(DecimalFormat) DecimalFormat.getInstance(Locale.US);
        formatter.applyPattern("#0.00000");
        return formatter.format(val);
    }

    /**
     * Returns false when the service is missing, there is no active network, it is not connected,
     * or the lookup throws, for example without network-state permission.
     */
    public static boolean isNetworkConnected(Context ctx) {
        try{
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }catch(Exception e){

        }
        return false;
    }

    /**
     * Uses Math.round, which rounds halves up: 1.234 gives 1.23 and -0.125 gives -0.12, unlike the
     * half-even roundToTwoDecimals.
     */
    public static double round(double value) {
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Same result as parseIntOrDefault for every input.
     */
    public static int parseIntSafe(String val, int def){
        if(val==null||"".equals(val)){return def;}
        try{
            return Integer.parseInt(val);
        }catch(Exception ex){
            ex.printStackTrace();
            return def;
        }
    }

    /**
     * Unlike trimOrEmpty, "0" is kept.
     */
    public static String trimNullSafe(String str){
        if(str==null){return "";}
        return str.trim();
    }
    /**
     * "#.0" then parse back, so 0.26 becomes ".3" and then 0.3.
     */
    public static double roundToOneDecimal(double val) {
        try {
            DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
            formatter.applyPattern("#.0");
            return Double.valueOf(formatter.format(val));
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns the builder unshown, so the caller must call show(). A null first listener gives a
     * button that cancels the dialog; a non-null one is cast to DialogInterface.OnClickListener.
     * The second button appears only when btnCaption2 is non-null.
     */
    public static AlertDialog.Builder dialogInterface(Context context, View customview, String title, int icon, String msg, String btnCaption, final View.OnClickListener listener, String btnCaption2, final DialogInterface listener2) {
        AlertDialog.Builder delDialog = new AlertDialog.Builder(context);
        delDialog.setTitle(title);
        if(msg!=null) {
            delDialog.setMessage(msg);
        }
        if(customview!=null){delDialog.setCustomTitle(customview);}
        delDialog.setPositiveButton(btnCaption, listener == null? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        } : (DialogInterface.OnClickListener) listener);
        if(listener2==null){
            DialogInterface l=new DialogInterface() {
                @Override
                public void cancel() {

                }

                @Override
                public void dismiss() {

                }
            };
        }
        // Like the first button, a non-null listener2 must also implement
        // DialogInterface.OnClickListener. With null, the button only closes the dialog.
        if(btnCaption2!=null){
            delDialog.setNegativeButton(btnCaption2, (DialogInterface.OnClickListener) listener2);
        }


        return delDialog;
    }

    /**
     * Appends a fixed footer to the body, writes the attachment into the external cache directory
     * when both attachment arguments are given and the SDK is above JELLY_BEAN_MR2, then shows a
     * chooser. Any failure is only printed.
     */
    public static void shareByEmail(Context context, String subject, String msg,String attmntString,String attachmentName){
        try{
            msg+="\n\n"+
                    "Calculation provided by Financial Calculators\n" +
                    "https://play.google.com/store/apps/details?id=com.example.app" +
                    ""
            ;
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            boolean attch=false;
            if(attmntString!=null && attachmentName!=null && Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2){
                attch = Util.saveTextToFile(context.getExternalCacheDir().getPath(),attachmentName, attmntString.toString());
            }
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
            if(attch){
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // Points at the same cache directory and name that were passed to saveTextToFile.
                emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getExternalCacheDir().getPath()+"/"+attachmentName)));
            }
            startActivitySafe(context,Intent.createChooser(emailIntent, "Send mail..."));
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Writes contents to path/fileName and returns true on success, false if the file cannot be
     * created or written or an IOException occurs. An existing file is overwritten.
     */
    public static boolean saveTextToFile(String path, String fileName, String contents){
        try{
            //replace characters that are not allowed in file names
            int i = 14;
            char[] invalidChars = new char[]{'/','\n','\r','\t','\0','\f','`','?','*','\\','<','>','|','\"',':'};
            while(i>=0){
                fileName = fileName.replace(invalidChars[i--],'_');
            }
            File dirx=new File(path);

            if(!dirx.exists()){
                // mkdir creates only the last directory level; if a parent is missing, no file is
                // created and the method returns false.
                dirx.mkdir();
            }
            path = dirx.getPath();
            File file = new File(path+"/"+fileName);
            if(!file.exists()){
                if(dirx.exists()){
                    file.createNewFile();
                }
            }
            if(!file.exists() || !file.canWrite()){
                return false;
            }
            // FileWriter truncates any existing file and uses the platform default charset.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(contents);
            }
        }catch(IOException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void startActivitySafe(Context context,Intent it){
        // Logs a fixed marker line before every launch, including when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(it==null)return;
        context.startActivity(it);
    }


    /**
     * Returns the number of non-empty fields, not missing ones; each empty field gets an error. A
     * caller can compare the result with the list size. Whitespace counts as filled.
     */
    public static int checkMissingEditText(ArrayList<EditText> editTexts) {
        int count=0;
        for(int i = 0; i< editTexts.size(); i++){
            if(editTexts.get(i).getText().toString().equals("")){
                editTexts.get(i).setError("Value Missing!");
            }else{
                count++;
            }
        }
        return count;
    }
    /**
     * An invalid pattern gives "".
     */
    public static String formatTimestamp(long atim,String format){
        try{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat(format);
            return simpleDateFormat.format(new Date(atim));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Same behaviour as reformatDateOrOriginal: on any failure the input date string is returned.
     */
    public static String reformatDate(String f1,String f2,String date){
        try {
            SimpleDateFormat sdf1=new SimpleDateFormat(f1);
            Date date1=sdf1.parse(date);
            SimpleDateFormat sdf2=new SimpleDateFormat(f2);
            return sdf2.format(date1);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return date;
    }
    public static void clearEditText(ArrayList<EditText> editTexts) {
        for(int i=0;i<editTexts.size();i++){
            EditText editText= editTexts.get(i);
            editText.setText("");
        }
    }
    public static void clearTextView(ArrayList<TextView> textView) {
        for(int i=0;i<textView.size();i++){
            TextView txtView= textView.get(i);
            txtView.setText("");
        }
    }


    public static int getBackgroundColor(){
        return Color.rgb(29,233,182);
    }


}
