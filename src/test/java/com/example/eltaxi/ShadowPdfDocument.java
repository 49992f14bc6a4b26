/*
 * Replaces the native half of Android's PdfDocument under Robolectric so that app code can build
 * and save PDFs in tests. Starting a page hands out a fresh canvas handle, and finishing one adds
 * to the instance's page count. Writing then emits a minimal PDF with that many empty A4-sized
 * pages, whatever size or content the app asked for.
 */
package com.example.eltaxi;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The device's PDF engine, which Robolectric lacks: it counts the pages the app finishes and writes
 * a PDF file with that many (blank) pages.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * Static, so canvas handles keep counting up across every document; starting at 1 keeps them
     * non-zero.
     */
    private static long nextCanvas = 1;
    /**
     * Kept per shadow instance rather than per handle, because every document gets the same
     * handle.
     */
    private int pages;

    @Implementation
    protected long nativeCreateDocument() {
        // Every document shares this one fixed, non-zero handle.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long nativeDocument, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        return nextCanvas++;
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
        pages++;
    }

    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder kids = new StringBuilder();
        // Page objects are numbered from 3, after the catalog (1) and page tree (2); two pages
        // give "3 0 R 4 0 R ".
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [")
                .append(kids).append("] /Count ").append(pages).append(">> endobj\n");
        // The page size is always 595 by 842 points, A4, whatever width and height nativeStartPage
        // received.
        for (int i = 0; i < pages; i++) pdf.append(3 + i).append(" 0 obj <</Type /Page /Parent 2 0 R /MediaBox [0 0 595 842]>> endobj\n");
        out.write(pdf.append("trailer <</Root 1 0 R>>\n%%EOF\n").toString().getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Nothing is freed, so the page count and canvas counter are left as they were.
     */
    @Implementation
    protected void nativeClose(long nativeDocument) {
    }
}
