package perf.init;

/**
 * Catches only IllegalStateException. Any other exception from HowItWorksPage.c() still
 * propagates.
 */
public final class FirebaseInitCallback implements com.google.firebase.perf.application.a_2.a_3 {

    private static final f9.a_2 logger = f9.a_2.e();

    @Override
    public void a() {
        try {
            HowItWorksPage.c();
        } catch (IllegalStateException e) {
            // The exception is passed as the format argument for %s.
            logger.k(
                    "FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s",
                    e);
        }
    }
}
