package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.config.TuyaAppConfig;

public class SpeechConfig {
    private static volatile int baseMargin = 10;

    public SpeechConfig(Context context) {
        if (!TuyaAppConfig.getAppConfigBean(context).isSupportSpeech()) {
            synchronized (this) {
                // baseMargin is static, so one instance built without speech support widens the
                // reserved width for every instance.
                baseMargin = 20;
            }
        }
    }

    public int getReservedWidthDp() {
        // Returns 60 + 10 + 20 + 40 = 130 by default, or 140 once baseMargin is 20.
        return 60 + baseMargin + 20 + 40;
    }
}
