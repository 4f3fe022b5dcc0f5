/*
 * Gives typed access to the views of the activity_main layout, so callers read them as fields
 * instead of looking each one up. Both inflate overloads inflate the layout and pass its root to
 * bind. Callers with an already inflated root call bind directly. bind looks up twenty child ids
 * under the root and builds the object only when every one is found, otherwise it throws. The
 * fields are final and set once in the private constructor, so a binding reflects the view tree as
 * it was at bind time.
 */
package com.zenvovan.bluetoothchatapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvovan.bluetoothchatapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is non-null once constructed, because bind passes only views it
   * actually found.
   */
  @NonNull
  public final ImageButton btnEditEmergencyMessage;

  @NonNull
  public final MaterialButton btnEmergency;

  @NonNull
  public final Button btnSaveEmergencyMessage;

  @NonNull
  public final MaterialButton btnSendToConnected;

  @NonNull
  public final TextInputLayout emergencyMessageInputLayout;

  @NonNull
  public final TextInputEditText etEmergencyMessage;

  @NonNull
  public final TextInputEditText etReply;

  @NonNull
  public final TextInputLayout etReplyLayout;

  @NonNull
  public final LinearLayout layoutEmergencyDisplay;

  @NonNull
  public final LinearLayout layoutEmergencyEdit;

  @NonNull
  public final LinearLayout layoutEmergencyInput;

  @NonNull
  public final LinearLayout llConnection;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final RecyclerView rvResponse;

  @NonNull
  public final Spinner spinnerConnections;

  @NonNull
  public final TextView tvConnectionLabel;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEmergencyMessage;

  @NonNull
  public final TextView tvLogoText;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnEditEmergencyMessage, @NonNull MaterialButton btnEmergency,
      @NonNull Button btnSaveEmergencyMessage, @NonNull MaterialButton btnSendToConnected,
      @NonNull TextInputLayout emergencyMessageInputLayout,
      @NonNull TextInputEditText etEmergencyMessage, @NonNull TextInputEditText etReply,
      @NonNull TextInputLayout etReplyLayout, @NonNull LinearLayout layoutEmergencyDisplay,
      @NonNull LinearLayout layoutEmergencyEdit, @NonNull LinearLayout layoutEmergencyInput,
      @NonNull LinearLayout llConnection, @NonNull MaterialCardView materialCardView,
      @NonNull RecyclerView rvResponse, @NonNull Spinner spinnerConnections,
      @NonNull TextView tvConnectionLabel, @NonNull TextView tvDeviceAddress,
      @NonNull TextView tvDeviceName, @NonNull TextView tvEmergencyMessage,
      @NonNull TextView tvLogoText) {
    this.rootView = rootView;
    this.btnEditEmergencyMessage = btnEditEmergencyMessage;
    this.btnEmergency = btnEmergency;
    this.btnSaveEmergencyMessage = btnSaveEmergencyMessage;
    this.btnSendToConnected = btnSendToConnected;
    this.emergencyMessageInputLayout = emergencyMessageInputLayout;
    this.etEmergencyMessage = etEmergencyMessage;
    this.etReply = etReply;
    this.etReplyLayout = etReplyLayout;
    this.layoutEmergencyDisplay = layoutEmergencyDisplay;
    this.layoutEmergencyEdit = layoutEmergencyEdit;
    this.layoutEmergencyInput = layoutEmergencyInput;
    this.llConnection = llConnection;
    this.materialCardView = materialCardView;
    this.rvResponse = rvResponse;
    this.spinnerConnections = spinnerConnections;
    this.tvConnectionLabel = tvConnectionLabel;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvEmergencyMessage = tvEmergencyMessage;
    this.tvLogoText = tvLogoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the returned root has no layout params from a
   * parent, and the caller must add it to the hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. With attach set to true it would return the parent
    // rather than the layout's own root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break carries the id of the view that
    // failed. For example, if etReply is absent, id holds R.id.etReply, the views after it are not
    // searched, and the exception names etReply.
    missingId: {
      id = R.id.btnEditEmergencyMessage;
      // findChildViewById returns null when no view with that id lies under the root. The result
      // is assigned to the declared type here, so a view of another class with this id fails with
      // a ClassCastException rather than a null.
      ImageButton btnEditEmergencyMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmergencyMessage == null) {
        break missingId;
      }

      id = R.id.btnEmergency;
      MaterialButton btnEmergency = ViewBindings.findChildViewById(rootView, id);
      if (btnEmergency == null) {
        break missingId;
      }

      id = R.id.btnSaveEmergencyMessage;
      Button btnSaveEmergencyMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEmergencyMessage == null) {
        break missingId;
      }

      id = R.id.btnSendToConnected;
      MaterialButton btnSendToConnected = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToConnected == null) {
        break missingId;
      }

      id = R.id.emergencyMessageInputLayout;
      TextInputLayout emergencyMessageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emergencyMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.etEmergencyMessage;
      TextInputEditText etEmergencyMessage = ViewBindings.findChildViewById(rootView, id);
      if (etEmergencyMessage == null) {
        break missingId;
      }

      id = R.id.etReply;
      TextInputEditText etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      id = R.id.etReplyLayout;
      TextInputLayout etReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (etReplyLayout == null) {
        break missingId;
      }

      id = R.id.layoutEmergencyDisplay;
      LinearLayout layoutEmergencyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyDisplay == null) {
        break missingId;
      }

      id = R.id.layoutEmergencyEdit;
      LinearLayout layoutEmergencyEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyEdit == null) {
        break missingId;
      }

      id = R.id.layoutEmergencyInput;
      LinearLayout layoutEmergencyInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyInput == null) {
        break missingId;
      }

      id = R.id.llConnection;
      LinearLayout llConnection = ViewBindings.findChildViewById(rootView, id);
      if (llConnection == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.rvResponse;
      RecyclerView rvResponse = ViewBindings.findChildViewById(rootView, id);
      if (rvResponse == null) {
        break missingId;
      }

      id = R.id.spinnerConnections;
      Spinner spinnerConnections = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConnections == null) {
        break missingId;
      }

      id = R.id.tvConnectionLabel;
      TextView tvConnectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionLabel == null) {
        break missingId;
      }

      id = R.id.tvDeviceAddress;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEmergencyMessage;
      TextView tvEmergencyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyMessage == null) {
        break missingId;
      }

      id = R.id.tvLogoText;
      TextView tvLogoText = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A root of another type passes
      // every lookup and then fails here with a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnEditEmergencyMessage,
          btnEmergency, btnSaveEmergencyMessage, btnSendToConnected, emergencyMessageInputLayout,
          etEmergencyMessage, etReply, etReplyLayout, layoutEmergencyDisplay, layoutEmergencyEdit,
          layoutEmergencyInput, llConnection, materialCardView, rvResponse, spinnerConnections,
          tvConnectionLabel, tvDeviceAddress, tvDeviceName, tvEmergencyMessage, tvLogoText);
    }
    // Turns the numeric id into its package:type/entry name for the message, e.g.
    // com.zenvovan.bluetoothchatapp:id/tvLogoText when tvLogoText is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with some views
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
