/*
 * Picks the class loader that supplies the verify-and-skip implementation class and binds
 * reflective Method handles to that class's public methods. All state is static and shared:
 * verifyAndSkipClassLoader, the Method fields and verifyAndSkipObject. The static initializer
 * resolves everything once against this class's own loader.
 * cheVerifyAndSkipClassLoaderAndLoaderData can later swap in a loader built from a dex file. The
 * Method fields keep whatever initVerifyAndSkipMethod last resolved until that method runs again.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import app.skip.SkipListener;

import mirenor.callback.VerifyResultListener;
import mirenor.callback.BatchVerifyListener;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;

public class VerifyAndSkipDexFileClassLoaderLogic {

    public static VerifyAndSkipDexFileClassLoaderLogic instance;
    //校验与跳转处理类的包名：校验库已编入本应用，由 AnalysisDexLogic 提供这些方法
    public static final String VERIFY_AND_SKIP_PACKAGE_NAME = "com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.";
    public static final String VERIFY_AND_SKIP_IMP_CLASSNAME = "AnalysisDexLogic";

    public static VerifyAndSkipDexFileClassLoaderLogic getInstance() {
        // Each call builds a new object and overwrites the static instance, so two calls never
        // return the same object.
        instance = new VerifyAndSkipDexFileClassLoaderLogic();
        return instance;
    }

    //定义用来执行校验与跳转的loader，默认为本应用的类加载器
    public static ClassLoader verifyAndSkipClassLoader = VerifyAndSkipDexFileClassLoaderLogic.class.getClassLoader();

    //定义使用的执行方法
    public static Method initVerifyAndSkipMethod;//初始化校验与跳转类
    public static Method verifyImpMethod;//校验方法
    public static Method impleDCDXBatchVerifyMethod;//底层读单单维度批量校验
    public static Method impleReportBatchVerifyMethod;//报表单单维度批量校验
    public static Method impleAllVerifyMethod;
    public static Method doSkipOnLoadedMethod;
    public static Method skipImpMethod;
    public static Method setSkipDataMethod;
    public static Method queryColumnTypeMethod;
    public static Method clearSkipDataMethod;
    public static Method clearCrashCatalogSkipDataMethod;
    public static Method initSkipDataMethod;//给Map的K V赋值
    public static Method putInitSkipDataMethod;//给Map的K V赋值
    public static Method createOrCleanSkipDataMapMethod;//创建Map（第一次）或者清空Map

    /**
     * Holds the object created by initVerifyAndSkipMethod through the class's public no-argument
     * constructor.
     */
    public static Object verifyAndSkipObject;

    static {
        // Runs when the class is first initialized, before any dex path can be supplied, so the
        // first lookups always use the default loader above.
        new VerifyAndSkipDexFileClassLoaderLogic().initVerifyAndSkipMethod();
    }

    /**
     * 初始化classloader的数据
     */
    public void cheVerifyAndSkipClassLoaderAndLoaderData(String verifyAndSkipDexFilePath, File cacheFile, ClassLoader curentLoader) {
        // The static initializer does not set instance, so the first call loads the dex file.
        // getInstance then sets instance, so every later call does nothing, even with a different
        // path.
        if (instance == null) {
            instance = getInstance();
            initVerifyAndSkipDexFile(verifyAndSkipDexFilePath, cacheFile, curentLoader);
        }
    }

    /**
     * 初始化classloader
     */
    public void initVerifyAndSkipDexFile(String verifyAndSkipDexFilePath, File cacheFile, ClassLoader curentLoader) {
        try {
            File file = new File(verifyAndSkipDexFilePath);
            // 将dex文件复制到指定目录，用于之后的loader
            FileUtils.copyFileToDirectory(file, cacheFile);
            // Above API 19, a PathClassLoader reads the copied file. At 19 and below, a
            // DexClassLoader reads the original path and uses cacheFile as its optimized-output
            // directory. Both get a null native library path and curentLoader as parent.
            if (Build.VERSION.SDK_INT > 19) {
                //复制后的文件
                File dexFile = new File(cacheFile, file.getName());
                String dexFilePath = dexFile.getAbsolutePath();
                verifyAndSkipClassLoader = new PathClassLoader(dexFilePath, null, curentLoader);
            } else {
                //适用于api 19及以下
                verifyAndSkipClassLoader = new DexClassLoader(verifyAndSkipDexFilePath, cacheFile.getAbsolutePath(), null, curentLoader);
            }

        } catch (Exception exception) {
            // On any failure the previous verifyAndSkipClassLoader stays in place.
            exception.printStackTrace();
        }
    }

    public void initVerifyAndSkipMethod() {
        try {
            // The package constant ends with a dot, so plain concatenation yields the fully
            // qualified name.
            Class clazz = verifyAndSkipClassLoader.loadClass(VERIFY_AND_SKIP_PACKAGE_NAME + VERIFY_AND_SKIP_IMP_CLASSNAME);

            // The object is created before any lookup, so a constructor failure leaves every
            // Method field unchanged.
            verifyAndSkipObject = clazz.getConstructor().newInstance();

            // getMethod matches only public methods with exactly these parameter types. The first
            // mismatch throws and skips all later lookups, so those fields keep their previous
            // values (null on the first run).
            initVerifyAndSkipMethod = clazz.getMethod("initVerifyAndSkip", ClassLoader.class, File.class, SQLiteDatabase.class, boolean.class, String.class);

            createOrCleanSkipDataMapMethod = clazz.getMethod("createOrCleanSkipDataMap");
            initSkipDataMethod = clazz.getMethod("initSkipData", ContentValues.class, String.class, String.class, Map.class);
            putInitSkipDataMethod = clazz.getMethod("putInitSkipMap", ReportConnectMVPDataDTO.class);
            queryColumnTypeMethod = clazz.getMethod("queryColumnType", String.class, String.class);
            clearCrashCatalogSkipDataMethod = clazz.getMethod("clearCrashCatalogSkipData",
                    String.class, String.class, String.class, String.class, String.class, String.class, SQLiteDatabase.class);
            verifyImpMethod = clazz.getMethod("verifyImp", ClassLoader.class, VerifyAndSkipCommonDTO.class, VerifyResultListener.class, boolean.class, SQLiteDatabase.class);
            impleDCDXBatchVerifyMethod = clazz.getMethod("inqueryBatchVerify", ContentValues.class, BatchVerifyListener.class);
            impleReportBatchVerifyMethod = clazz.getMethod("ReportBatchVerify", ClassLoader.class, ContentValues.class, SQLiteDatabase.class, String.class, String.class, BatchVerifyListener.class);

            impleAllVerifyMethod = clazz.getMethod("impleAllVerify", ClassLoader.class, SQLiteDatabase.class, String.class, String.class, BatchVerifyListener.class);

            doSkipOnLoadedMethod = clazz.getMethod("doSkipOnLoaded", List.class, VerifyAndSkipCommonDTO.class, SkipListener.class);

            skipImpMethod = clazz.getMethod("skipImp", Map.class, ClassLoader.class, VerifyAndSkipCommonDTO.class, SkipListener.class, boolean.class, SQLiteDatabase.class);

            setSkipDataMethod = clazz.getMethod("cellDataListMapMapMapMap");

            clearSkipDataMethod = clazz.getMethod("clearSkipData", SQLiteDatabase.class, String.class, String.class, String.class, ContentValues.class, String.class, String.class, List.class);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


}
