/*
 * Reads text assets through the App context and offers two small number helpers. On a read failure
 * the asset readers print the stack trace and return what was read so far instead of throwing.
 */
package com.prisanex.elf.util;

import android.content.res.AssetManager;

import com.prisanex.elf.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

public class Util {

    /**
     * Lines are joined with no separator, so a two-line file holding "{" and "}" yields "{}"; a
     * missing asset gives an empty string.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /* 生成start和end之间的随机整数 */
    public static int getRandomInt(int start, int end) {
        Random random = new Random();
        // The range includes start and excludes end: (3, 7) gives 3 to 6. nextInt throws
        // IllegalArgumentException when end is not above start.
        return (random.nextInt(end - start) + start);
    }

    /* 两个数相除的结果(保留2位小数) */
    public static double getScore(double n1, double n2) {
        // Going through Double.toString makes 0.1 exactly 0.1 rather than its binary expansion;
        // getScore(2, 3) rounds to 0.67, and an n2 of zero throws ArithmeticException.
        BigDecimal in1 = new BigDecimal(Double.toString(n1));
        BigDecimal in2 = new BigDecimal(Double.toString(n2));
        return in1.divide(in2, 2, BigDecimal.ROUND_HALF_UP).doubleValue(); // 保留2位小数
    }

    /**
     * 获取assets中按行保存的内容，去除换行
     *
     * @param filename 文件名
     */
    public static String getStringFromAssets(String filename) {
        StringBuffer content = new StringBuffer();
        AssetManager am = App.getContext().getAssets();
        try (InputStreamReader isr = new InputStreamReader(am.open(filename));
             BufferedReader br = new BufferedReader(isr)) {
            String line = "";
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * 获取assets中按行保存的内容，每行一项
     *
     * @param filename 文件名
     */
    public static ArrayList<String> getStringListFromAssets(String filename) {
        ArrayList<String> content = new ArrayList<>();
        AssetManager am = App.getContext().getAssets();
        try (InputStreamReader isr = new InputStreamReader(am.open(filename));
             BufferedReader br = new BufferedReader(isr)) {
            String line = "";
            while ((line = br.readLine()) != null) {
                // Blank lines become empty strings, and the returned list is never null.
                content.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

}
