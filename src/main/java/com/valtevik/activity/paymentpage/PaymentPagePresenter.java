/*
 * Runs the billing form. initView binds the fields, prefills name, email and phone from DataStore
 * and wires the pay button. A tap checks six fields in order, then sends a plan subscription
 * request with the stored buyer id and the plan id. In onSuccess, a payment id with a zero amount
 * finishes the screen, and a payment id with any other amount opens PaymentActivity on a gateway
 * page for that id. A reply with no payment id also finishes the screen.
 */
package com.valtevik.activity.paymentpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtevik.R;
import com.valtevik.activity.paymentgateway.PaymentActivity;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import retrofit2.Response;

public class PaymentPagePresenter {
    private PaymentPageModel paymentPageModel;
    private RetrofitHelper retrofitHelper;
    /**
     * Both are copied from the launch extras in initView. planAmount decides whether a payment
     * page is opened at all.
     */
    private String PlanId="";
    private String planAmount="";

    public PaymentPagePresenter(PaymentPageModel paymentPageModel,RetrofitHelper retrofitHelper)
    {
        this.paymentPageModel=paymentPageModel;
        this.retrofitHelper=retrofitHelper;
    }

    /**
     * Bound in initView, and OnValidate and OnCallApi read them, so the pay button works only
     * after initView.
     */
    private EditText customer_name,email_id,mob_number,address,city,state;
    private MaterialRippleLayout pay_now;
    public void initView(Activity activity,String PlanId,String planAmount)
    {
        pay_now=activity.findViewById(R.id.pay_now);
        customer_name=activity.findViewById(R.id.customer_name);
        email_id=activity.findViewById(R.id.email_id);
        mob_number=activity.findViewById(R.id.mob_number);
        address=activity.findViewById(R.id.address);
        city=activity.findViewById(R.id.city);
        state=activity.findViewById(R.id.state);

        this.PlanId=PlanId;
        this.planAmount=planAmount;

        // Only name, email and phone are prefilled. Address, city and state start empty.
        customer_name.setText(DataStore.readString(activity,DataStore.buyerName,""));
        email_id.setText(DataStore.readString(activity,DataStore.buyerEmail,""));
        mob_number.setText(DataStore.readString(activity,DataStore.BuyerPhoneNo,""));

        pay_now.setOnClickListener(view -> OnValidate(activity));
    }

    /**
     * Stops at the first field that is blank after trimming, so a tap shows at most one Toast. For
     * example, a blank email and a blank city report only the email.
     */
    private void OnValidate(Activity activity)
    {
        if (customer_name.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your name",Toast.LENGTH_SHORT).show();
        }
        else if (email_id.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your email address",Toast.LENGTH_SHORT).show();
        }
        else if (mob_number.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your mobile number",Toast.LENGTH_SHORT).show();
        }
        else if (address.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your address",Toast.LENGTH_SHORT).show();
        }
        else if (city.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your city",Toast.LENGTH_SHORT).show();
        }
        else if (state.getText().toString().trim().isEmpty())
        {
            Toast.makeText(activity,"Please enter your state",Toast.LENGTH_SHORT).show();
        }
        else
        {
            OnCallApi(activity);
        }
    }

    private void OnCallApi(Activity activity)
    {
        // Without a helper, the tap does nothing.
        if (retrofitHelper==null)return;
        // The values are trimmed again as they are sent. The last argument is always an empty
        // string.
        retrofitHelper.callApi(retrofitHelper.getApiClient().plan_subscription(DataStore.readString(activity, DataStore.buyer_id, ""),PlanId,
                customer_name.getText().toString().trim(),
                email_id.getText().toString().trim(),
                mob_number.getText().toString().trim(),
                address.getText().toString().trim(),
                city.getText().toString().trim(),
                state.getText().toString().trim(),
                ""));
    }

    public void onSuccess(Activity activity, Response<ResponseBody> response)
    {
        if (response != null)
        {
            ResponseBody Response_Body = response.body();
            // A null response or a status other than "success" leaves the screen unchanged.
            if (Response_Body.getStatus() != null && Response_Body.getStatus().equals("success"))
            {
              if (Response_Body.getPaymentId()!=null)
              {
                  // The amount is parsed as a double, so "0", "0.0" and "0.00" all count as free
                  // and finish without payment. A non-numeric amount throws NumberFormatException.
                  if (planAmount!=null && !planAmount.isEmpty() && Double.parseDouble(planAmount)==0)
                  {
                      activity.finish();
                      return;
                  }
                  Intent intent=new Intent(activity, PaymentActivity.class);
                  // The gateway page address is a fixed base followed by the payment id.
                  // PaymentActivity reads it from the paymentUrl extra.
                  intent.putExtra("paymentUrl","https://www.directory-service.example/mpayment/"+Response_Body.getPaymentId());
                  activity.startActivity(intent);
              }
              else
              {
                  // A successful reply without a payment id also closes the form.
                  activity.finish();
              }
            }
        }
    }
}
