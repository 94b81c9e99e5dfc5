/*
 * Reads hardware facts for the device: whether the CPU ABI is x86, available and total RAM, and
 * whether the CPU is 32- or 64-bit. System properties are read through reflection on
 * android.os.SystemProperties, and memory through ActivityManager or the first line of
 * /proc/meminfo. Bitness comes from a chain of three checks in getArchType that stops at the first
 * 64-bit hit. Read failures are caught and fall back to defaults such as 0, a null header or the
 * 32-bit answer.
 */
package com.dornenex.nutritionscale.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * @describe 硬件获取类
 */
public class MobileCPU {
    /**
     * Gates the diagnostic logging below; while false, none of those messages are written.
     */
    private static boolean LOGENABLE = false;
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";

    /**
     * 判断当前CPU架构是否为x86
     *
     * @return true   是x86    false    不是x86
     */
    public static boolean checkIfCPUx86() {
        // Any ABI string containing x86, such as x86 or x86_64, counts as x86.
        String cpu_abi = getSystemProperty("ro.product.cpu.abi", "arm");
        if (cpu_abi.contains("x86"))
            return true;
        return false;
    }

    /**
     * 获取可用内存
     *
     * @param context 上下文
     * @return 结果        例如:1.9 GB
     */
    public static String getAvailMemory(Context context) {
        // availMem is a byte count; formatFileSize turns it into a readable size with units for
        // display.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * 获取总内存，但出来是由规格处理之后的，常用String显示
     *
     * @param context 上下文
     * @return 结果
     * @see #getTotalMemoryIntKB
     */
    public static String getTotalMemory(Context context) {
        // Stays 0 if the file can't be read, so the result then formats as a zero size.
        long mTotal = 0;

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fileReader, 8192);
            String memInfo;
            String[] strs;

            memInfo = br.readLine();
            // The first meminfo line has the form MemTotal: 3809452 kB, so splitting on whitespace
            // puts the kB figure at index 1.
            strs = memInfo.split("\\s+");
            for (String str : strs) {
                Log.i(memInfo, str + "\t");
            }
            int mInt = Integer.valueOf(strs[1]);
            // KB转为Byte
            mTotal = new Long(mInt * 1024L);
            br.close();
        } catch (IOException e) {

        }
        // Byte转换为KB或者MB，内存大小规格化
        return Formatter.formatFileSize(context, mTotal);
    }

    /**
     * 获取int结果总内存KB，不规格化，同getTotalMemory
     *
     * @return 结果
     */
    public static int getTotalMemoryIntKB() {
        // Returns the raw kB figure from the same first meminfo line, or 0 when reading fails.
        int mInt = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fileReader, 8192);
            String memInfo;
            String[] strs;

            memInfo = br.readLine();
            strs = memInfo.split("\\s+");
            for (String str : strs) {
                Log.i(memInfo, str + "\t");
            }
            mInt = Integer.valueOf(strs[1]);
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mInt;
    }

    /**
     * 获取CPU架构位数
     *
     * @param context 上下文
     * @return 结果
     */
    public static String getArchType(Context context) {
        //判断系统属性中是否定义改ro.product.cpu.abilist64，存在即认为是64位
        if (getSystemProperty(CPU_ARCHITECTURE_KEY_64, "").length() > 0) {
            if (LOGENABLE)
                LogUtil.d("###############getSystemProperty CPU arch is 64bit");
            return CPU_ARCHITECTURE_TYPE_64;
        }

        //通过读取/proc/cpuinfo文件确认是否为64位
        if (isCPUInfo64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        //通过读取/system/lib/libc.so/system/lib64/libc.so文件的ELF Header是否为ELFCLASS64来确认cpu位数
        if (isLibc64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        //如果以上检测都不支持，则判定为32位
        if (LOGENABLE)
            LogUtil.d("###############getArchType() return cpu DEFAULT 32bit!");
        // Reached only when the abilist64 property is empty, the first cpuinfo line lacks arch64
        // and neither libc file has a 64-bit ELF class.
        return CPU_ARCHITECTURE_TYPE_32;
    }

    //系统属性ro.product.cpu.abilist64里记录当前系统支持的64位CPU版本
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";

    /**
     * SystemProperties isn't in the public SDK, so its static get(String, String) is looked up by
     * reflection; any reflection failure keeps defaultStr.
     */
    private static String getSystemProperty(String key, String defaultStr) {
        String value = defaultStr;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            // The empty string is passed as the property default, so an unset key yields an empty
            // value here; defaultStr is returned only when the reflective call throws.
            value = (String) method.invoke(clazz, new Object[]{key, ""});
        } catch (Exception e) {
            if (LOGENABLE)
                LogUtil.d("getSystemProperty  key = " + key + ", error = " + e.getMessage());
        }
        if (LOGENABLE)
            LogUtil.d("getSystemProperty" + key + " = " + value);
        return value;
    }


    /**
     * Checks only the first line of /proc/cpuinfo, case-insensitively, for arch64, which matches
     * text like AArch64; a missing file, empty line or read error counts as not 64-bit.
     */
    private static boolean isCPUInfo64() {
        File file = new File("/proc/cpuinfo");
        if (file.exists()) {
            FileInputStream fis = null;
            BufferedReader br = null;
            try {
                fis = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(fis), 512);
                //读取cpuif的首行数据
                String line = br.readLine();
                if (line != null && line.length() > 0 && line.toLowerCase(Locale.US).contains("arch64")) {
                    if (LOGENABLE)
                        LogUtil.d("###############isCPUInfo64()/proc/cpuinfo contains is arch64");
                    return true;
                }
                if (LOGENABLE)
                    LogUtil.d("###############isCPUInfo64()/proc/cpuinfo is not arch64");
            } catch (Throwable e) {
                if (LOGENABLE)
                    LogUtil.d("###############isCPUInfo64() read /proc/cpuinfo error = " + e.toString());
            } finally {
                // Closing br also closes the wrapped reader and stream; the separate fis close
                // still runs if br was never created.
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断/system/lib/libc.so、/system/lib64/libc.so是否为64位的elf文件来判断是否为64位cpu
     */
    private static boolean isLibc64() {
        // Checks the 32-bit library path first, then the 64-bit one; a 64-bit ELF class in either
        // returns true.
        File docSystem = new File(SYSTEM_LIB_C_PATH);
        if (docSystem.exists()) {
            byte[] header = readELFHeadrIndentArray(docSystem);
            // Byte 4 of the ELF identification holds the file class, where 2 means 64-bit objects
            // and 1 means 32-bit.
            if (header != null && header[EI_CLASS] == ELFCLASS64) {
                if (LOGENABLE)
                    LogUtil.d("###############isLibc64()/system/lib/libc.so is 64bit");
                return true;
            }
        }

        File docSystem64 = new File(SYSTEM_LIB_C_PATH_64);
        if (docSystem64.exists()) {
            byte[] header64 = readELFHeadrIndentArray(docSystem64);
            if (header64 != null && header64[EI_CLASS] == ELFCLASS64) {
                if (LOGENABLE)
                    LogUtil.d("###############isLibc64()/system/lib64/libc.so is 64bit");
                return true;
            }
        }
        return false;
    }

    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";

    private static final int EI_CLASS = 4;//第EI_CLASS位为ELF头，ELFCLASS64说明是64bit
    private static final int ELFCLASS32 = 1;
    private static final int ELFCLASS64 = 2;

    /**
     * Reads the first 16 bytes, the ELF identification block, in a single read; returns null when
     * the file is missing, that read yields fewer than 16 bytes, or it throws.
     */
    private static byte[] readELFHeadrIndentArray(File file) {
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                //ELF Header一般从首位开始16byte，代表整个ELF文件的类型，有32/64，大端/小端等的标识
                byte[] e_indent = new byte[16];
                //读出的data大小，不足为说明读取失败
                int readCount = fis.read(e_indent, 0, e_indent.length);
                //ELF Header数组必须大小为16
                if (readCount == e_indent.length) {
                    return e_indent;
                } else {
                    if (LOGENABLE)
                        LogUtil.e("readELFHeadrIndentArray Error: e_indent lenght should be "
                                + e_indent.length + ", but actual is " + readCount);
                }
            } catch (Throwable e) {
                if (LOGENABLE)
                    LogUtil.e("readELFHeadrIndentArray Error:" + e.toString());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

}
