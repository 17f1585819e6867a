/*
 * Orders directories newest first by the creation time stored in a config file inside each
 * directory, read through FileUtils.readDirConfig. Comparing has a side effect: a directory with
 * no config file gets one written with the current time.
 */
package com.prinotra.alphanote.util;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.DirConfig;

import java.io.File;
import java.util.Comparator;

/**
 * 文件夹时间:降序 (获取文件夹配置文件时间)
 */
final class FileCreateTimeComparator implements Comparator<File> {

    @Override
    public int compare(File o1, File o2) {
        long c1, c2;
        c1 = 0L;
        c2 = 0L;
        try {
            File config1 = new File(o1.getAbsolutePath() + File.separator + Constants.dirConfigKey);
            File config2 = new File(o2.getAbsolutePath() + File.separator + Constants.dirConfigKey);
            // The stamp persists, so an unconfigured directory sorts as newest now and keeps that
            // time in later sorts.
            if (!config1.exists()) {
                FileUtils.saveDirCreateTime(o1.getAbsolutePath(), System.currentTimeMillis());
            }
            if (!config2.exists()) {
                FileUtils.saveDirCreateTime(o2.getAbsolutePath(), System.currentTimeMillis());
            }
            DirConfig dirConfig1 = FileUtils.readDirConfig(o1.getAbsolutePath());
            DirConfig dirConfig2 = FileUtils.readDirConfig(o2.getAbsolutePath());
            c1 = 0L;
            // A missing config or a blank createTime counts as 0 and sorts last; a non-numeric
            // value throws into the catch.
            if (null != dirConfig1 && StringUtil.isNotEmpty(dirConfig1.getCreateTime())) {
                c1 = Long.parseLong(dirConfig1.getCreateTime());
            }
            c2 = 0L;
            if (null != dirConfig2 && StringUtil.isNotEmpty(dirConfig2.getCreateTime())) {
                c2 = Long.parseLong(dirConfig2.getCreateTime());
            }
        } catch (Exception e) {
            c1 = 0L;
        }
        // Descending order: c1 = 2000 and c2 = 1000 give diff 1000, so -1 puts o1 first.
        long diff = c1 - c2;
        if (diff > 0) {
            return -1;
        } else if (diff == 0) {
            return 0;

        }
        return 1;
    }
}
