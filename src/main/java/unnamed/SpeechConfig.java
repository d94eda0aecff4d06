package unnamed;

import android.content.Context;

import com.tuyasmart.stencil.config.TuyaAppConfig;

public class SpeechConfig {
    private static volatile int baseDelay = 10;

    public SpeechConfig(Context context) {
        if (!TuyaAppConfig.getAppConfigBean(context).isSupportSpeech()) {
            synchronized (this) {
                // baseDelay is static, so one instance built without speech support raises the
                // timeout for every instance.
                baseDelay = 20;
            }
        }
    }

    public int getTimeout() {
        // Returns 60 + 10 + 20 + 40 = 130 by default, or 140 once baseDelay is 20.
        return 60 + baseDelay + 20 + 40;
    }
}
