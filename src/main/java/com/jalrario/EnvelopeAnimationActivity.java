/*
 * Plays a 16-frame envelope-opening animation and then routes to the screen that matches the
 * envelope passed in the intent. The envelope is read in onCreate before the animator starts. The
 * animator reports back through the FrameListener callbacks, and onAnimationEnd opens the next
 * activity with a fade and finishes this one. The back key is swallowed so the sequence cannot be
 * interrupted.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Envelope;
import com.jalrario.util.FrameAnimator2;

public class EnvelopeAnimationActivity extends BaseActivity implements FrameAnimator2.FrameListener {
    /**
     * Intent extra key under which callers put a Serializable Envelope.
     */
    public static final String EXTRA_ENVELOPE_VALUE = "ENVELOPE_VALUE";

    /**
     * Per-frame duration handed to FrameAnimator2 for each of the 16 frames.
     */
    private int frameDuration = 30;

    /**
     * Envelope ids compared in onAnimationEnd: 1 routes to the maintenance program and 2 to the
     * repair plan.
     */
    private int maintainEnvelopeId = 1;
    private int repairEnvelopeId = 2;

    private Envelope envelope;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_envelope_animation);

        loadEnvelope();

        ImageView imvEnvelope = (ImageView) this.findViewById(R.id.imv_envelope);
        int[] frames = new int[]{R.drawable.messageopen_1, R.drawable.messageopen_2,
                R.drawable.messageopen_3, R.drawable.messageopen_4, R.drawable.messageopen_5,
                R.drawable.messageopen_6, R.drawable.messageopen_7, R.drawable.messageopen_8,
                R.drawable.messageopen_9, R.drawable.messageopen_10, R.drawable.messageopen_11,
                R.drawable.messageopen_12, R.drawable.messageopen_13, R.drawable.messageopen_14,
                R.drawable.messageopen_15, R.drawable.messageopen_16};
        // The animator is not stored; this activity is registered as its listener, so
        // onAnimationEnd drives the navigation.
        new FrameAnimator2(imvEnvelope, frames, frameDuration, false, this);
    }

    private void loadEnvelope() {
        // Null if the extra is absent or holds a different Serializable type.
        envelope = (Envelope) getIntent().getSerializableExtra(EXTRA_ENVELOPE_VALUE);
    }

    @Override
    protected void onSNChanged(String SN) {

    }


    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        Intent intent = null;
        // Both destinations receive the envelope's idc as "idc" and its time as "ENVELOPE_KEY_ID".
        if (envelope.getEnvelopeId() == maintainEnvelopeId) {
            intent = new Intent(this, MaintainProgramActivity.class);
            intent.putExtra("idc", envelope.getEnvelopeIdc());
            intent.putExtra("ENVELOPE_KEY_ID", envelope.getEnvelopeTime());
        } else if (envelope.getEnvelopeId() == repairEnvelopeId) {
            intent = new Intent(this, RepairePlanActivity.class);
            intent.putExtra("idc", envelope.getEnvelopeIdc());
            intent.putExtra("ENVELOPE_KEY_ID", envelope.getEnvelopeTime());
        }
        startActivity(intent);
        // The fade replaces the default transition, and finish() keeps the animation out of the
        // back stack.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key on key-up keeps the default back handling from running, so the
        // user cannot leave mid-animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


}
