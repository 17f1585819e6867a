/*
 * RxJava mapping step that builds a PDF from the selected image paths and passes on the path of
 * the created file.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.util.List;

import io.reactivex.functions.Function;

class ImageExportMapper implements Function<List<String>, String> {

    final ScanSelectMoreImageActivity activity;
    final List paths;
    final String outputPath;

    ImageExportMapper(ScanSelectMoreImageActivity activity, List paths, String outputPath) {
        this.activity = activity;
        this.paths = paths;
        this.outputPath = outputPath;
    }

    @Override
    public String apply(List<String> list) throws Exception {
        String pdfPath;
        pdfPath = FileUtils.createPdfFromPaths(paths, outputPath);
        return pdfPath;
    }
}
