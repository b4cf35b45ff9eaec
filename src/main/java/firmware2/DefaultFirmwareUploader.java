/*
 * Drives a firmware upload through the port's state machine using asynchronous property reads and
 * writes, chained by ResultCallback continuations, with pollers for state changes and a timeout on
 * the main handler. start reads the port: if downloading is allowed and the state is IDLE, it
 * writes DOWNLOADING with the image size and polls until the port confirms, then hands the
 * transfer a progress of 0. A resumable DOWNLOADING port with a matching size continues from its
 * reported progress, and any other state is written CANCELING, then IDLE, before downloading.
 * Transfer outcomes, poll errors, port errors and the timeout all end in notifyResult. program and
 * cancel write PROGRAMMING or CANCELING and poll for the state that confirms them.
 */
package firmware2;

import android.os.Handler;

import com.philips.connectivity.condor.core.port.PortResult;
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort;
import com.philips.connectivity.condor.core.port.firmware.FirmwarePortProperties;
import com.philips.connectivity.condor.core.port.firmware.FirmwarePortProperties.FirmwarePortState;
import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException;
import com.philips.connectivity.condor.core.util.HandlerFactory;
import com.philips.connectivity.condor.core.util.PropertiesPoller;

import java.util.Optional;

import firmwaretransfer.FirmwareTransfer;
import firmwareupdate.FirmwareUpdateCallback;
import logging2.Logger;

/**
 * This class iterates through the states of {@link FirmwarePort} and intializes firmware upload.
 */
public class DefaultFirmwareUploader implements FirmwareUploader {
  // Interval between state polls.
  private static final long STATE_POLL_INTERVAL_MS = 1000L;

  // Tags for logging
  private static final String TAG_CONDOR_CORE = "ConnectivityCondorCore";
  private static final String FIRMWARE_LOG_TAG = "FirmwarePort";

  private final FirmwarePort port;
  private final FirmwareUpdateCallback callback;
  private final byte[] firmwareData;
  /**
   * Handler from HandlerFactory.getMainHandler that runs the overall upload timeout.
   */
  private final Handler handler = HandlerFactory.getMainHandler();
  /**
   * Set in start and removed and nulled in notifyResult, so the timeout only fires if no result
   * was reported first.
   */
  private Runnable timeoutRunnable;
  /**
   * The three pollers stay null until their step runs, which is why cancel and onTimeout check
   * them for null.
   */
  private PropertiesPoller<FirmwarePortProperties> downloadPoller;
  private PropertiesPoller<FirmwarePortProperties> programPoller;
  private PropertiesPoller<FirmwarePortProperties> cancelPoller;
  FirmwareTransfer transfer;
  boolean resumable;
  boolean finished;
  /**
   * Set by start and cleared by notifyResult; while true, a second start is rejected.
   */
  boolean uploadInProgress;

  /**
   * Continuation used to chain one asynchronous port call to the next step.
   */
  @FunctionalInterface
  private interface ResultCallback<T> {
    void invoke(T result);
  }

  /**
   * Initialise the firmware uploader with a port and callback.
   *
   * @param port Port through which firmware commands can be sent
   * @param callback callback
   */
  public DefaultFirmwareUploader(FirmwarePort port, FirmwareUpdateCallback callback) {
    // An empty image means start on an uploader built this way always reports the zero length
    // failure.
    this(port, callback, new byte[] {}, false);
  }

  /**
   * Initialise the firmware uploader with a port and firmware data.
   *
   * @param port Port through which firmware commands can be sent
   * @param firmwareData The data to be transferred to the port
   */
  public DefaultFirmwareUploader(
      FirmwarePort port,
      FirmwareUpdateCallback callback,
      byte[] firmwareData,
      boolean resumable) {
    this.port = port;
    this.callback = callback;
    this.resumable = resumable;
    this.finished = false;
    this.firmwareData = firmwareData;
    // Instance field initializers such as uploadListener run before this body, so the transfer
    // receives a non-null listener.
    this.transfer = createTransfer(port, firmwareData);
  }

  @Override
  public void start(long timeoutMs) {
    // A repeated start reports failure but leaves the running upload, its pollers and its timeout
    // alone.
    if (uploadInProgress) {
      callback.onFailure(
          new FirmwareUpdateException("Firmware upload already in progress."));
      return;
    }

    if (firmwareData.length == 0) {
      callback.onFailure(
          new FirmwareUpdateException("Firmware data has zero length."));
      return;
    }
    uploadInProgress = true;

    // The timeout is armed before any port call, so it also covers the initial read and the state
    // writes.
    timeoutRunnable = this::onTimeout;
    handler.postDelayed(timeoutRunnable, timeoutMs);

    // Carries only the size (2048 bytes gives size 2048); it is the object written with
    // DOWNLOADING, or with CANCELING and then IDLE.
    FirmwarePortProperties firmwareProperties = new FirmwarePortProperties();
    firmwareProperties.setSize(firmwareData.length);
    fetchProperties(props -> checkState(firmwareProperties, props));
  }

  @Override
  public void program(long timeoutMs) {
    // Writes PROGRAMMING without a size; only after the port acknowledges does a poller with
    // timeoutMs wait for IDLE or ERROR.
    putState(
        FirmwarePortState.PROGRAMMING,
        null,
        v -> startProgramPoller(timeoutMs, v));
  }

  @Override
  public void cancel(long timeoutMs) {
    // Local transfer and polling stop before the CANCELING write, so neither keeps running against
    // a port being cancelled.
    if (transfer != null) {
      transfer.cancel();
    }
    if (programPoller != null) {
      programPoller.stop();
    }
    if (downloadPoller != null) {
      downloadPoller.stop();
    }
    putState(
        FirmwarePortState.CANCELING,
        null,
        aVoid -> startCancelPoller(timeoutMs, aVoid));
  }

  /**
   * Passes progress through unchanged; errors and success end the upload through finish.
   */
  final FirmwareTransfer.Listener uploadListener =
      new FirmwareTransfer.Listener() {
        @Override
        public void onProgress(int progressPercentage, int progressBytes) {
          callback.onProgress(progressPercentage, progressBytes);
        }

        @Override
        public void onError(String message, Throwable throwable) {
          finish(false, message);
        }

        @Override
        public void onSuccess() {
          finish(true, "Firmware upload successful.");
        }
      };

  /**
   * Used by the poller started after the DOWNLOADING write; states other than DOWNLOADING and
   * ERROR keep it polling.
   */
  final PropertiesPoller.PollListener<FirmwarePortProperties> downloadStateListener =
      new PropertiesPoller.PollListener<FirmwarePortProperties>() {
        @Override
        public void onTimeout() {
          Logger.error(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "Timed out while waiting for downloading state.");
          finish(false, "Timed out while waiting for downloading state.");
        }

        @Override
        public void onProperties(FirmwarePortProperties result) {
          if (result != null) {
            if (result.getState() == FirmwarePortState.DOWNLOADING) {
              // Stopped first so later poll results cannot reach this listener again.
              downloadPoller.stop();
              transfer.setProgress(0); // Setting Transferred Size to 0
            } else if (result.getState() == FirmwarePortState.ERROR) {
              Logger.error(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "Error occurred while waiting for "
                      + "downloading state.");
              downloadPoller.stop();
              finish(false, "Error occurred while waiting for downloading state.");
            }
            Logger.info(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "State in State Poller event: " + result.getState());
          }
        }
      };

  /**
   * ERROR is taken as confirmation of the cancel; other states keep polling.
   */
  final PropertiesPoller.PollListener<FirmwarePortProperties> cancelStateListener =
      new PropertiesPoller.PollListener<FirmwarePortProperties>() {
        @Override
        public void onTimeout() {
          // A cancel timeout goes straight to the callback instead of through notifyResult.
          callback.onCancelTimeout();
          Logger.error(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "Timed out while waiting for error state.");
        }

        @Override
        public void onProperties(FirmwarePortProperties result) {
          if (result != null) {
            if (result.getState() == FirmwarePortState.ERROR) {
              cancelPoller.stop();
              callback.onCancelled();
            }
            Logger.debug(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "State in Cancel State Poller event: "
                    + result.getState());
          }
        }
      };

  /**
   * Waits after programming: IDLE means deployed, ERROR means failed, anything else keeps polling
   * until the timeout.
   */
  final PropertiesPoller.PollListener<FirmwarePortProperties> idleStateListener =
      new PropertiesPoller.PollListener<FirmwarePortProperties>() {
        @Override
        public void onTimeout() {
          Logger.error(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "onTimedOut.");
          callback.onDeployFailed(
              new FirmwareUpdateException(
                  "Timed out waiting for appliance to come back online."));
        }

        @Override
        public void onProperties(FirmwarePortProperties result) {
          if (result != null) {
            if (result.getState() == FirmwarePortState.IDLE) {
              programPoller.stop();
              callback.onDeployed();
            } else if (result.getState() == FirmwarePortState.ERROR) {
              programPoller.stop();
              callback.onDeployFailed(
                  new FirmwareUpdateException(
                      "Firmware deploy failed."));
            }
          }
        }
      };

  private void handlePropertiesResult(
      ResultCallback<FirmwarePortProperties> callback, PortResult<FirmwarePortProperties> result) {
    // A port error ends the upload with its error data; otherwise the read value continues the
    // chain.
    if (result instanceof PortResult.ErrorResult) notifyResult(false, result.getErrorData());
    else callback.invoke(result.getValue());
  }

  private void onTimeout() {
    if (transfer != null) {
      transfer.cancel();
    }
    if (downloadPoller != null) {
      downloadPoller.stop();
    }
    notifyResult(false, "Timed out.");
  }

  private void resumeDownload(final FirmwarePortProperties readProperties, final Void v) {
    setDownloadingState(readProperties);
  }

  /**
   * Second step after a CANCELING write: writes IDLE on the same properties object, then moves to
   * DOWNLOADING.
   */
  private void resetToIdle(final FirmwarePortProperties readProperties, final Void v) {
    putState(
        FirmwarePortState.IDLE, readProperties, resumedSubmitted -> resumeDownload(readProperties, resumedSubmitted));
  }

  private void checkState(
      final FirmwarePortProperties initialProperties, final FirmwarePortProperties readProperties) {
    // canDownload false fails first whatever the state; only IDLE starts a fresh download straight
    // away.
    if (!readProperties.canDownload()) {
      notifyResult(false, "Firmware upload is not possible, canDownload is set to false.");
    } else if (readProperties.getState() == FirmwarePortState.IDLE) {
      setDownloadingState(initialProperties);
    } else {
      if (isResumable(readProperties.getState())) {
        // Resume needs the exact size, e.g. 2048 local bytes against a port size of 2048; a null
        // or 1024 size fails.
        if (sizeMatches(firmwareData.length, readProperties.getSize())) {
          transfer.setProgress(readProperties.getProgress());
        } else {
          notifyResult(false, "Firmware size not equal to the last known firmware.");
        }
      } else {
        // Any other state, including DOWNLOADING when resumable is false, is cancelled and reset
        // before downloading.
        putState(
            FirmwarePortState.CANCELING,
            null,
            canceledSubmitted -> resetToIdle(initialProperties, canceledSubmitted));
      }
    }
  }

  private void startDownloadPoller(final Void aVoid) {
    downloadPoller.start();
  }

  private void onPropertiesPut(
      ResultCallback<Void> callback, PortResult<FirmwarePortProperties> result) {
    // The next step receives null; the returned properties are only logged, with a null check
    // before reading their state.
    if (result instanceof PortResult.ErrorResult) notifyResult(false, result.getErrorData());
    else {
      FirmwarePortProperties returnedProperties = result.getValue();
      Logger.info(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "Port state: " + ((returnedProperties != null)? returnedProperties.getState().name(): null));

      callback.invoke(null);
    }
  }

  private void fetchProperties(ResultCallback<FirmwarePortProperties> callback) {
    port.getProperties(result -> handlePropertiesResult(callback, result));
  }

  private void setDownloadingState(FirmwarePortProperties properties) {
    // A new poller per call with a fixed 10000 ms timeout, independent of the timeout given to
    // start.
    downloadPoller = createPoller(10000L, downloadStateListener);
    Logger.info(TAG_CONDOR_CORE, FIRMWARE_LOG_TAG, "1. Setting downloading state, poller should start.");
    // The poller starts only after the port acknowledges the write, so it does not read the state
    // from before the write.
    putState(FirmwarePortState.DOWNLOADING, properties, this::startDownloadPoller);
  }

  private void putState(
      FirmwarePortState state, FirmwarePortProperties properties, ResultCallback<Void> callback) {
    // A given properties object is changed in place by setState rather than copied.
    FirmwarePortProperties firmwareProps =
        Optional.ofNullable(properties).orElse(new FirmwarePortProperties());
    firmwareProps.setState(state);
    port.putProperties(firmwareProps, result -> onPropertiesPut(callback, result));
  }

  private void onUploadComplete(final FirmwarePortProperties readProperties) {
    // The properties just read are not used; onComplete only follows a successful read, while a
    // failed read reports onFailure instead.
    callback.onComplete();
  }

  private boolean isResumable(final FirmwarePortProperties.FirmwarePortState state) {
    // All three must hold: resumable was set, the port is DOWNLOADING, and there is data to send.
    return resumable
        && state == FirmwarePortState.DOWNLOADING
        && firmwareData.length > 0;
  }

  private void finish(boolean success, String message) {
    notifyResult(success, message);
  }

  private void notifyResult(boolean success, String message) {
    // Success reports 100 percent with the data length as bytes (2048 bytes gives 100, 2048), then
    // reads the properties once more before onComplete.
    if (success) {
      callback.onProgress(100, firmwareData.length);
      fetchProperties(DefaultFirmwareUploader.this::onUploadComplete);
    } else {
      callback.onFailure(new FirmwareUpdateException(message));
    }
    // The timeout is removed on both outcomes, and the flag is cleared before the final read on
    // success returns.
    if (timeoutRunnable != null) {
      handler.removeCallbacks(timeoutRunnable);
      timeoutRunnable = null;
    }
    uploadInProgress = false;
  }

  private boolean sizeMatches(int size, Integer optional) {
    // Null never matches; otherwise the boxed size is unboxed and compared by value.
    return optional != null && size == optional;
  }

  private void startProgramPoller(final long timeoutMs, final Void aVoid) {
    // The poller is built with the caller's timeout and started only after the port acknowledged
    // the state write.
    programPoller = createPoller(timeoutMs, idleStateListener);
    programPoller.start();
  }

  private void startCancelPoller(final long timeoutMs, final Void aVoid) {
    cancelPoller = createPoller(timeoutMs, cancelStateListener);
    cancelPoller.start();
  }

  PropertiesPoller<FirmwarePortProperties> createPoller(
      long timeoutMillis, PropertiesPoller.PollListener<FirmwarePortProperties> callback) {
    // Polls the port every STATE_POLL_INTERVAL_MS (1000 ms) until timeoutMillis runs out.
    return new PropertiesPoller<>(port, STATE_POLL_INTERVAL_MS, timeoutMillis, callback);
  }

  FirmwareTransfer createTransfer(FirmwarePort port, byte[] firmwareData) {
    // Package-visible and called from the constructor, where the transfer is bound to
    // uploadListener.
    return new FirmwareTransfer(port, firmwareData, uploadListener);
  }
}
