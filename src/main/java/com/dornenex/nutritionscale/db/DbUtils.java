/*
 * Moves data between the app and CSV files in the external storage root. ExportToCSV writes any
 * Cursor as a header row of column names plus one comma-joined line per row, then closes the
 * cursor. The readCSV methods each open one fixed file name, skip its header line, split each
 * later line on commas and map the fields by position into UserModel, FatRecord or FoodPeiCan
 * objects, while inportData only prints the fields of user.csv. Errors are caught and printed, so
 * callers get a partial or empty list rather than an exception.
 */
package com.dornenex.nutritionscale.db;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import com.dornenex.nutritionscale.entity.FatRecord;
import com.dornenex.nutritionscale.entity.FoodPeiCan;
import com.dornenex.nutritionscale.entity.dbmodule.UserModel;
import com.dornenex.nutritionscale.utils.LogUtils;
import com.dornenex.nutritionscale.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.StringTokenizer;

public class DbUtils {
    private static String TAG = "DbUtils";

    List<String> list = new ArrayList<String>();

    /***
     * @param c   传入的数据
     * @param url 备份的文件的名字
     * @param ctx 上下文
     */
    public static void ExportToCSV(Cursor c, String url, Context ctx) {
        File file = null;
        FileWriter fw = null;
        File sdFile = Environment.getExternalStorageDirectory();
        // The file lands in the external storage root as url plus .csv, so backup gives
        // backup.csv; FileWriter replaces any existing file of that name.
        file = new File(sdFile, url + ".csv");

        try {
            int rowcount = c.getCount();
            LogUtils.d(TAG, "数据表中的行数：" + rowcount);
            int colcount = c.getColumnCount();
            fw = new FileWriter(file);

            BufferedWriter bw = new BufferedWriter(fw);
            // With no rows the file is still created but left empty, without a header.
            if (rowcount > 0) {
                c.moveToFirst();
                // 写标题
                for (int i = 0; i < colcount; i++) {
                    // A comma follows every column name except the last, so columns id and name
                    // give the header id,name.
                    if (i != colcount - 1)
                        bw.write(c.getColumnName(i) + ',');
                    else
                        bw.write(c.getColumnName(i));
                }
                // 换行
                bw.newLine();
                // 写内容
                for (int i = 0; i < rowcount; i++) {
                    // Rows are visited by absolute position from 0 to rowcount minus 1.
                    c.moveToPosition(i);
                    LogUtils.v("导出数据", "正在导出第" + (i + 1) + "条");
                    for (int j = 0; j < colcount; j++) {
                        if (j != colcount - 1)
                            bw.write(c.getString(j) + ',');
                        else {
                            if (c != null && ! TextUtils.isEmpty(c.getString(j)))
                                bw.write(c.getString(j));
                        }
                    }
                    bw.newLine();
                }
            }
            // Flush and close run only on success; the toast reports success or failure, and the
            // finally block closes the cursor either way.
            bw.flush();
            bw.close();
            LogUtils.v("导出数据", "导出完毕！");
            ToastUtil.show(ctx, "数据导出成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(ctx, "数据导出失败");
        } finally {
            c.close();
        }

    }

    public static void inportData() {

        File sdFile = Environment.getExternalStorageDirectory();
        BufferedReader br;
        try {
            File file = new File(sdFile + "/user.csv");
            br = new BufferedReader(new FileReader(file));
            String s = null;
            int i = 0;
            // 读表头
            br.readLine();
            while ((s = br.readLine()) != null) {
                i++;
                // StringTokenizer treats consecutive commas as one separator, so empty fields are
                // skipped when printing.
                StringTokenizer st = new StringTokenizer(s, ",");
                while (st.hasMoreTokens()) {
                    //获取下一个字符
                    System.out.print(st.nextToken() + " ");
                }
                System.out.println();
            }
            // i is the number of data rows read after the header.
            System.out.println("i----" + i);
            System.out.println("j----" + 0);
            br.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static ArrayList<UserModel> readCSV(String url, Context ctx) {

        File sdFile = Environment.getExternalStorageDirectory();
        File file = new File(sdFile + "/user.csv");
        ArrayList<UserModel> list = new ArrayList<UserModel>();
        Scanner scanner = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            scanner = new Scanner(inputStream, "utf-8");

            //跳过标题
            scanner.nextLine();

            while (scanner.hasNextLine()) {
                // split drops trailing empty fields, so a line whose last fields are blank has
                // fewer elements than the nine indexed below.
                String[] message = scanner.nextLine().split(",");
                LogUtils.d(TAG, "====查找到用户数据:" + Arrays.toString(message));
                UserModel model = new UserModel();
                // Columns map by position: 0 id, 1 user name, 2 group, 3 sex, 4 level, 5 height, 6
                // birth, 7 target weight, 8 weight unit; numeric columns parse with
                // Integer.valueOf or Float.valueOf and throw on non-numeric text.
                model.setId(Integer.valueOf(message[0]));
                model.setUserName(message[1]);
                model.setGroup(message[2]);
                model.setSex(message[3]);
                model.setLevel(message[4]);
                model.setBheigth(Float.valueOf(message[5]));
                model.setBirth(message[6]);
                model.setTargetWeight(Float.valueOf(message[7]));
                model.setWeightUnit(message[8]);
                list.add(model);
            }
            // Reached only when every line parsed; any exception stops the loop and returns the
            // users read so far without this toast.
            ToastUtil.show(ctx, "数据导入成功");
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (scanner != null) {
                // Closing the Scanner also closes the FileInputStream it wraps.
                scanner.close();
            }
        }
        return list;
    }

    public static ArrayList<FatRecord> readCSVtoRecord(String url, Context ctx) {

        File sdFile = Environment.getExternalStorageDirectory();
        File file = new File(sdFile + "/userrecord.csv");
        ArrayList<FatRecord> list = new ArrayList<FatRecord>();

        Scanner myScanner = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            myScanner = new Scanner(inputStream, "utf-8");
            // Skips the header; each remaining line needs twelve fields.
            myScanner.nextLine();
            while (myScanner.hasNextLine()) {
                String[] message = myScanner.nextLine().split(",");
                FatRecord fatRecord = new FatRecord();
                // Fields 0 and 1 are integer ids, 2 the scale type and 3 the record time as text,
                // and 4 to 11 floats for weight, BMI, bone, body fat, muscle, body water, visceral
                // fat and BMR.
                fatRecord.setUseId(Integer.valueOf(message[0]));
                fatRecord.setCid(Integer.valueOf(message[1]));
                fatRecord.setScaleType(message[2]);
                fatRecord.setRecordTime(message[3]);
                fatRecord.setRweight(Float.valueOf(message[4]));
                fatRecord.setRbmi(Float.valueOf(message[5]));
                fatRecord.setRbone(Float.valueOf(message[6]));
                fatRecord.setRbodyfat(Float.valueOf(message[7]));
                fatRecord.setRmuscle(Float.valueOf(message[8]));
                fatRecord.setRbodywater(Float.valueOf(message[9]));
                fatRecord.setRvisceralfat(Float.valueOf(message[10]));
                fatRecord.setRbmr(Float.valueOf(message[11]));
                list.add(fatRecord);
            }
            // As in readCSV, a bad line ends the import early, keeps the records read before it
            // and suppresses this toast.
            ToastUtil.show(ctx, "数据导入成功");
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myScanner != null) {
                myScanner.close();
            }
        }
        return list;
    }

    public static ArrayList<FoodPeiCan> readCSVtoFoodPeiCan(String url, Context ctx) {

        File sdFile = Environment.getExternalStorageDirectory();
        File file = new File(sdFile + "/food_pairing.csv");
        ArrayList<FoodPeiCan> list = new ArrayList<FoodPeiCan>();

        Scanner myScanner = null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            myScanner = new Scanner(inputStream, "utf-8");
            myScanner.nextLine();
            while (myScanner.hasNextLine()) {
                // Each line needs seven fields: user id, pairing type id, food id, weigh date,
                // food name, energy as a float and weight as an integer.
                String[] message = myScanner.nextLine().split(",");
                FoodPeiCan foodPeiCan = new FoodPeiCan();
                foodPeiCan.setUserId(Integer.valueOf(message[0]));
                foodPeiCan.setPairingTypeId(Integer.valueOf(message[1]));
                foodPeiCan.setFoodId(message[2]);
                foodPeiCan.setWeighDate(message[3]);
                foodPeiCan.setFoodName(message[4]);
                foodPeiCan.setFoodEnergy(Float.valueOf(message[5]));
                foodPeiCan.setWeight(Integer.valueOf(message[6]));
                list.add(foodPeiCan);
            }
            ToastUtil.show(ctx, "数据导入成功");
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (myScanner != null) {
                myScanner.close();
            }
        }
        // Logs the count and first entry only when something was read, since get(0) on an empty
        // list would throw.
        if (!list.isEmpty()) {
            LogUtils.d(TAG, "导入的数据：" + list.size() + "user：" + list.get(0).toString());
        }
        return list;
    }

}
