/*
 * Shows a single tip screen with a toolbar offering up navigation, a picture and a text body.
 * onCreate reads the tip title from the launching Intent, and ContentInit uses that title to
 * choose the picture URL and the text. The order matters: the views must be found before
 * ContentInit writes the text, and ContentInit must run before Picasso reads url. Only the "Drink"
 * title has content, so any other title leaves the image URL null and the text unchanged.
 */
package com.ralnezo.shapeyou.Tips;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnezo.shapeyou.R;
import com.squareup.picasso.Picasso;

public class TipsActivity extends AppCompatActivity {
    /**
     * Intent extra key under which the caller passes the title that selects the content.
     */
    public static final String EXTRA_TITLE = "extra_title";
    String title;
    /**
     * Filled only by ContentInit and left null when no title matches.
     */
    String url;
    String txt;
    TextView tv_content;
    ImageView iv_tips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);

        Toolbar mtoolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        iv_tips = findViewById(R.id.iv_tips);
        tv_content = findViewById(R.id.tv_content);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        ContentInit();

        // fit() scales the downloaded image to the ImageView's measured size.
        Picasso.get().load(url).fit().into(iv_tips);
    }

    private void ContentInit() {
        // The match is exact and case-sensitive, so "drink" sets nothing.
        if(title.equals("Drink")){
            url = "https://images.pexels.com/photos/1458671/pexels-photo-1458671.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260";
            txt = "\t\t\t Idealnya, manusia minum dua liter air atau delapan gelas air setiap hari. Hal ini dipicu oleh rata-rata pengeluaran urine orang dewasa sekitar 1,5 liter per hari. Air juga keluar melalui pernapasan, keringat, dan pergerakan usus. Adapun makanan hanya menyumbang 20 persen dari jumlah total yang diperlukan tubuh. Jadi air yang Anda minum itu akan menggantikan cairan tubuh yang hilang.\n" +
                    "\t\t\t Dalam tubuh setiap orang berisi cairan sekitar 60 persen. Sehingga manfaat air putih untuk menjaga sistem tubuh sangatlah penting. Misalnya, manfaat minum air putih akan membilas racun di organ vital, membawa nutrisi ke sel tubuh, dan menghasilkan kelembapan bagi jaringan telinga, hidung, dan tenggorokan. Tubuh yang kurang cairan bisa menyebabkan dehidrasi, sehingga organ tubuh tidak berfungsi secara normal.";
            tv_content.setText(txt);
        }
    }
}
