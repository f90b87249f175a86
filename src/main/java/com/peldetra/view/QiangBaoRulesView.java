/*
 * Inflates the rules dialog layout into a LinearLayout and forwards taps on its close image to the
 * OnRulesListener set by the caller. If no listener is set, the tap does nothing.
 */
package com.peldetra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.R;

public class QiangBaoRulesView extends LinearLayout {
    private OnRulesListener rulesListener;
    private ImageView closeButton;

    public void setOnRulesListener(OnRulesListener listener) {
        this.rulesListener = listener;
    }

    public QiangBaoRulesView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_qiangbao_rules, this);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rulesListener != null) {
                    rulesListener.close();
                }
            }
        });
    }

    /**
     * Returns the listener currently set on the given view, or null if none has been set. The view
     * argument itself must not be null.
     */
    public static OnRulesListener getRulesListener(QiangBaoRulesView view) {
        return view.rulesListener;
    }

    public interface OnRulesListener {
        void close();
    }
}
