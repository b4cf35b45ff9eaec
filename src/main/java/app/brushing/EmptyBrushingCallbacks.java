package app.brushing;

import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode;
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik;

/**
 * A SessionView that does nothing. isReady and isConnected always return false, so checks against
 * it take their not-ready branches.
 */
public class EmptyBrushingCallbacks implements SessionView
{
    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public boolean isConnected()
    {
        return false;
    }

    @Override
    public void onShow()
    {
    }

    @Override
    public void launchMandatoryFirmwareUpdateScreen()
    {
    }

    @Override
    public void onHide()
    {
    }

    @Override
    public void onStart2()
    {

    }

    @Override
    public void onResume3()
    {

    }

    @Override
    public void onPause2()
    {

    }

    @Override
    public void onStop2()
    {

    }

    @Override
    public void onReset()
    {
    }

    @Override
    public void onModeAndTime(BrushMode.Mode mode, int timeInSeconds)
    {

    }

    @Override
    public void onProgress(int index)
    {
    }

    @Override
    public void onModeChanged(BrushMode.Mode mode)
    {
    }

    @Override
    public void onDone()
    {
    }

    @Override
    public void onFinish()
    {

    }

    @Override
    public void onEvent()
    {

    }

    @Override
    public void onDisconnect()
    {
    }

    @Override
    public void onElviVikAttached(ElviVik elviVik)
    {
    }

    @Override
    public void onElviVikUpdate(ElviVik elviVik)
    {
    }

    @Override
    public void onRingId(int ringId)
    {
    }

    @Override
    public void onLifeTime(int time)
    {
    }
}
