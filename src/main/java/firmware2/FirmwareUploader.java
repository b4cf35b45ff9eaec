package firmware2;

import com.philips.connectivity.condor.core.port.firmware.util.FirmwareUpdateException;

/** A utility for uploading firmware to a device via a {@link FirmwarePort}. */
public interface FirmwareUploader {
  /**
   * The entry point for firmware transfer. Starts the firmware upload process, including checking
   * device state and transferring the firmware to the device.
   *
   * @param timeoutMs an overall timeout to fail the upload process (in milliseconds)
   */
  void start(long timeoutMs);

  /**
   * Entry point for programming the firmware to the device.
   *
   * @param timeoutMs an overall timeout to fail waiting for the device programming firmware
   * @throws FirmwareUpdateException on firmware update errors
   */
  void program(long timeoutMs) throws FirmwareUpdateException;

  /**
   * The entry point for cancelling the firmware transfer to the device.
   *
   * @param timeoutMs an overall timeout to fail waiting for the device to report the error state
   * @throws FirmwareUpdateException on firmware update errors
   */
  void cancel(long timeoutMs) throws FirmwareUpdateException;
}
