/* Stand-in for the PDF viewer library's PDFView: a plain View; loading renders nothing (the PDF renderer is not available here). */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {

        private final File mFile;

        Configurator(File file) {
            mFile = file;
        }

        public void load() {
        }
    }
}
