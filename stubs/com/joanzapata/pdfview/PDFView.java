// Stand-in for the PDF view library com.joanzapata.pdfview, which no registry here serves. It renders
// no PDF: it keeps the file and page it is given and draws the file's name and page as text.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private File file;
    private int page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return file;
    }

    public int getCurrentPage() {
        return page;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file != null) {
            canvas.drawText(file.getName() + " (" + file.length() + " Bytes), Seite " + (page + 1), 16, 48, paint);
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * These three setters ignore their flag in this stub, while the library's configurator
         * applies the minimap, swipe and double-tap settings to the view.
         */
        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            PDFView.this.page = defaultPage;
            invalidate();
        }
    }
}
