/*
 * Handles camera input while in this state: a touch move, touch up or focus request drives the
 * CameraManager singleton and then hands the owning state machine back to its preview state. Back
 * confirms the view's state before doing the same. Reset only resets the camera and keeps the
 * current state, zoom only logs, and the other callbacks do nothing.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

public class BorrowPictureState implements CameraState {
    public final String TAG = "BorrowPictureState";
    public CameraStateMachine owner;

    public BorrowPictureState(CameraStateMachine stateMachine) {
        owner = stateMachine;
    }

    @Override
    public void onTouchMove(SurfaceHolder surface, float offsetX) {
        // The preview is restarted with the touch offset before control passes to the preview
        // state.
        CameraManager.getInstance().startPreview(surface, offsetX);
        owner.setState(owner.getPreviewState());
    }

    @Override
    public void onTouchUp(SurfaceHolder surface, float offsetX) {
        CameraManager.getInstance().startPreview(surface, offsetX);
        // Unlike a move, lifting the finger also resets view state 1 before leaving.
        owner.getView().resetState(1);
        owner.setState(owner.getPreviewState());
    }

    @Override
    public void onFocusAt(SurfaceHolder surface, float x, int centerX, int centerY) {
        CameraManager.getInstance().focusAt(surface, x, centerX, centerY);
        owner.setState(owner.getPreviewState());
    }

    @Override
    public void onSurface(Surface surface, float touchSlop) {
    }

    @Override
    public void onTap(float x, float y, CameraManager.FocusArea area) {
    }

    @Override
    public void onBack() {
        owner.getView().confirmState(1);
        owner.setState(owner.getPreviewState());
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onZoom(float zoom, int direction) {
        Logger3.d(TAG, "zoom");
    }

    @Override
    public void onFlag(boolean on, long type) {
    }

    @Override
    public void onPreview(SurfaceHolder surface, float touchSlop) {
    }

    @Override
    public void onEvent(CameraManager.CameraEvent event) {
    }

    @Override
    public void onReset() {
        CameraManager.getInstance().reset();
    }

    @Override
    public void onMessage(String msg) {
    }
}
