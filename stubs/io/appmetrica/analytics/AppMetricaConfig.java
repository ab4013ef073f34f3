/*
 * Stand-in for the AppMetrica analytics SDK: the activation settings.
 */
package io.appmetrica.analytics;

public final class AppMetricaConfig {

    public final String apiKey;
    public final boolean firstActivationAsUpdate;

    private AppMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.firstActivationAsUpdate = builder.firstActivationAsUpdate;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {

        private final String apiKey;
        private boolean firstActivationAsUpdate;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            this.firstActivationAsUpdate = value;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
