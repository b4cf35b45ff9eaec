/*
 * Inflates the payment confirmation layout with the application context. It checks that
 * PaymentConfirmationBindingImpl exposes, for each of five labels, the very view found by its id
 * in that layout.
 */
package app.mec.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.resources4.LayoutIds
import app.resources4.ViewIds
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentConfirmationBindingTest {

    @Test
    fun eachLabelHoldsTheViewOfItsId() {
        // Inflated with a null parent, so the root is not attached to any container.
        val root = LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>())
            .inflate(LayoutIds.mec_payment_confirmation, null)
        // assertSame requires the binding to hold the same view objects the root contains, not
        // copies or views from another inflation.
        val binding = PaymentConfirmationBindingImpl(null, root)
        assertSame(root.findViewById<View>(ViewIds.tv_mec_thank_for_order), binding.thankYouLabel)
        assertSame(root.findViewById<View>(ViewIds.tv_mec_your_order_number), binding.orderNumberLabel)
        assertSame(root.findViewById<View>(ViewIds.tv_order_number_val), binding.orderNumberValue)
        assertSame(root.findViewById<View>(ViewIds.tv_mec_confirmation_email_msg), binding.confirmationEmailLabel)
        assertSame(root.findViewById<View>(ViewIds.tv_mec_confirmation_cod_msg), binding.codLabel)
    }
}
