/*
 * Binds past-trip records (Modelpishin) into rows showing driver, car, route, price, date, time
 * and the driver's photo, and turns each row's invoice button into a PDF file. A click stores its
 * trip in factorItem, and savePdf reads only that field. The field therefore carries the choice
 * from the click to a save that may run only after the permission prompt. Each new click
 * overwrites it, so only the last clicked trip is pending.
 */
package com.example.eltaxi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

// past trips
public class AdapterPishin extends RecyclerView.Adapter<AdapterPishin.Viewholder> {

    /**
     * Must be an Activity: the invoice click casts it to request the permission.
     */
    Context context;
    ArrayList<Modelpishin> items;
    /** The trip whose invoice waits for the storage permission (request code 1000). */
    Modelpishin factorItem;

    public AdapterPishin(ArrayList<Modelpishin> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterPishin.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modelpishin, parent, false);
        return new AdapterPishin.Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        Modelpishin modelItems = items.get(position);
        holder.driver.setText(modelItems.getDivername());
        holder.car.setText(modelItems.getDrivercar());
        holder.mabda.setText(modelItems.getStartadres());
        holder.maghsad.setText(modelItems.getEndadress());
        holder.price.setText(modelItems.getPricesafar() + " ریال ");
        holder.tarikh.setText(modelItems.getDatesafar());
        holder.time.setText(modelItems.getTimesafar());
        // The photo URL is the fixed server base plus the relative path from the record; the
        // avatar drawable shows while the image loads.
        Picasso.get().load("https://rideservice.example/" + modelItems.getDriverpicurl()).placeholder(R.drawable.avatar).into(holder.picdriver);
        holder.setfactor.setOnClickListener(view -> {
            // Set before the branch so a save that runs later, after the permission reply, still
            // knows which trip to write.
            factorItem = modelItems;
            // Below Android 10 the public Downloads folder needs the storage permission; the
            // activity calls savePdf() again once it is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000 is what the activity's permission result must match to call
                // savePdf.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                savePdf();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        TextView driver, car, mabda, maghsad, price, tarikh, time;
        RoundedImageView picdriver;
        Button setfactor;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            driver = itemView.findViewById(R.id.textdriver);
            car = itemView.findViewById(R.id.textcar);
            mabda = itemView.findViewById(R.id.textmabda);
            maghsad = itemView.findViewById(R.id.textmaghsad);
            price = itemView.findViewById(R.id.texprice);
            tarikh = itemView.findViewById(R.id.texttarikh);
            time = itemView.findViewById(R.id.timetext);
            picdriver = itemView.findViewById(R.id.picdriver);
            setfactor = itemView.findViewById(R.id.setfactor);
        }
    }

    /**
     * Writes the invoice of the chosen trip as a one-page PDF in Downloads and tells the user where.
     */
    public void savePdf() {
        PdfDocument document = new PdfDocument();
        // A single page of fixed size, numbered 1.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setTextSize(16);
        // Seven lines: trip number, driver, car, start, end, date with time, and price with the
        // rial suffix.
        String[] lines = {
                "فاکتور سفر شماره " + factorItem.getIdsafar(),
                "راننده: " + factorItem.getDivername(),
                "خودرو: " + factorItem.getDrivercar(),
                "مبدا: " + factorItem.getStartadres(),
                "مقصد: " + factorItem.getEndadress(),
                "تاریخ: " + factorItem.getDatesafar() + " " + factorItem.getTimesafar(),
                "هزینه سفر: " + factorItem.getPricesafar() + " ریال"
        };
        for (int i = 0; i < lines.length; i++) {
            // Baselines step down by 30 from 60 at x = 40: the first line sits at y 60, the
            // seventh (i = 6) at y 240.
            canvas.drawText(lines[i], 40, 60 + i * 30, paint);
        }
        // The page must be finished before writeTo, or the document has no completed page to
        // write.
        document.finishPage(page);
        // Below Android 10 the file goes to the public Downloads folder, which needs the
        // permission checked at click time. From Android 10 on it goes to the app's own external
        // Downloads folder, which needs none.
        File dir = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The name comes from the trip id, e.g. trip 57 gives factor_57.pdf; saving the same trip
        // again replaces the earlier file.
        File file = new File(dir, "factor_" + factorItem.getIdsafar() + ".pdf");
        // try-with-resources closes the stream, and the finally block closes the document on both
        // success and IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            Toast.makeText(context, "فاکتور در " + file.getAbsolutePath() + " ذخیره شد", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "خطا در ذخیره فاکتور", Toast.LENGTH_SHORT).show();
        } finally {
            document.close();
        }
    }
}
