/*
 * Drives a contact search screen: typed text and filter choices become paged list requests, and
 * the answers are shown as a list, a hint layout or a no-results layout. initView wires the views
 * and a debounced text listener, and openDialog edits the gender, state and LGA filters kept in
 * fields. Requests go out through apiCall, and the replies come back through onSuccess or onfail.
 * The paging fields (pageCount, scroll, page_scroll_true_false) are shared by the text listener,
 * the filter dialog, onSuccess and the load-more callback, so each new search must reset them
 * before its request.
 */
package com.valtevik.fragment.item1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevik.R;
import com.valtevik.fragment.item1.adapter.FilterAdapter;
import com.valtevik.fragment.item1.adapter.FilterModel;
import com.valtevik.fragment.item1.adapter.SearchResultAdapter;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.Contact;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Response;

public class ItemOneFragmentPresenter {
    private ItemOneFragmentModel itemOneFragmentModel;
    private RetrofitHelper retrofitHelper;
    private RecyclerView recyclerView,sort_state,sort_lga;
    private LinearLayout know_lay,no_result;
    private FilterAdapter sort_lga_adapter,sort_state_adapter;
    private SearchResultAdapter searchResultAdapter;
    private List<Contact> contacts = new ArrayList<Contact>();
    /**
     * count is only reset to 0 in the code here; a nonzero value makes Load_more derive
     * MaxPageCount as count / 10 + 1, and MaxPageCount caps how far pageCount may advance.
     */
    public int count = 0, MaxPageCount = 100;
    private int pageCount = 0;

    private FloatingActionButton fab;
    private Timer timer;
    /**
     * "0" means the next successful response replaces the list and builds a new adapter; "1", set
     * by Load_more, means it appends to the current list.
     */
    private String scroll = "0";
    /**
     * Gate for load-more requests. It is set to "true" by every new search and to "false" when a
     * response ends the results, after which Load_more no longer sends requests.
     */
    private String page_scroll_true_false = "true";
    /**
     * The current search text and the filters sent with every request; gender holds the checked
     * radio button's label, or "" when none is checked.
     */
    private String Search_key = "", gender = "",sort_state_st="",sort_lga_st="";

    /**
     * Filter chips shown in the dialog. They are filled from the state and LGA lists in successful
     * responses, and click "1" marks the chosen entry.
     */
    private List<FilterModel> sort_lgaModels=new ArrayList<>(),sort_stateModels= new ArrayList<>();
    public uncheck uncheck;

    private Context context;

    public ItemOneFragmentPresenter(ItemOneFragmentModel itemOneFragmentModel, RetrofitHelper retrofitHelper) {
        this.itemOneFragmentModel = itemOneFragmentModel;
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Must run before any response arrives, since onSuccess, onfail and onResult use the views
     * looked up here.
     */
    public void initView(final Activity activity) {
        this.context = activity;
        recyclerView = activity.findViewById(R.id.search_result);
        know_lay = activity.findViewById(R.id.know_lay);
        no_result = activity.findViewById(R.id.no_results_lay);
        fab = activity.findViewById(R.id.fab);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.hasFixedSize();
        final EditText search = activity.findViewById(R.id.search_txt);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // A new Timer is made on every edit. onTextChanged cancels the one before, so only
                // the last edit's task survives the 600 ms pause and sends a request. The task
                // runs on the Timer's own thread and hands its request to the UI thread.
                timer = new Timer();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each edit restarts paging at page 0 with scroll "0", so the debounced
                        // response replaces the list instead of appending to it.
                        contacts = new ArrayList<>();
                        count = 0;
                        MaxPageCount = 100;
                        pageCount = 0;
                        scroll = "0";
                        page_scroll_true_false = "true";
                        Search_key = editable.toString();
                        // Debounce: search only after typing pauses
                        timer.schedule(new TimerTask() {
                            @Override

                            public void run() {
                                // editable is the live text, so its length is read when the timer
                                // fires. An empty field sends no request, and the block below
                                // shows the hint layout instead.
                                if (editable != null && editable.length() > 0) {
                                    // apiCall reads Search_key and the filter fields at this
                                    // moment, so filters applied in the dialog carry over into
                                    // typed searches.
                                    activity.runOnUiThread(() -> apiCall(gender,sort_state_st,sort_lga_st));
                                }
                            }
                        }, 600);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (editable.length() == 0) {
                                    know_lay.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    fab.hide();
                                    no_result.setVisibility(View.GONE);

                                }
                            }
                        });

                    }
                });
            }
        });
        // Registers the callback that the result adapter uses to ask for the next page.
        LoadMoreActive();

        fab.setOnClickListener(v -> openDialog(activity));
        if (retrofitHelper != null) {
            // One configuration request is sent when the screen starts. Its reply is handled
            // wherever retrofitHelper routes it.
            retrofitHelper.callApi(retrofitHelper.getApiClient().get_config());
        }

    }


    /**
     * The page size "10" matches the divisor in Load_more, and the page index is sent as text,
     * starting at "0".
     */
    private void apiCall(String gender,String sort_state_st,String sort_lga_st) {
        if (retrofitHelper != null) {
            retrofitHelper.callApi(retrofitHelper.getApiClient().get_contact_list(Search_key, gender,sort_state_st,sort_lga_st, "10", "" + pageCount));
        }
    }
    private void openDialog(Activity activity) {

        // The dialog is laid out as a full-width bottom sheet with a transparent window
        // background, using the parameters set below.
        Dialog mBottomSheetDialog = new Dialog(activity, R.style.MaterialDialogSheet);

        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.setContentView(R.layout.activity_filter);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mBottomSheetDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        mBottomSheetDialog.getWindow().setAttributes(layoutParams);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView backImage = mBottomSheetDialog.findViewById(R.id.tool_bck);
        TextView titleText = mBottomSheetDialog.findViewById(R.id.tool_txt);
        RadioGroup group = mBottomSheetDialog.findViewById(R.id.radioGroup);
        MaterialRippleLayout reset = mBottomSheetDialog.findViewById(R.id.reset);
        MaterialRippleLayout apply = mBottomSheetDialog.findViewById(R.id.apply);
        RadioButton radiomale = mBottomSheetDialog.findViewById(R.id.radioMale);
        RadioButton radiofemale = mBottomSheetDialog.findViewById(R.id.radioFemale);
        sort_state = mBottomSheetDialog.findViewById(R.id.sort_state);
        sort_lga = mBottomSheetDialog.findViewById(R.id.sort_lga);

        sort_lga.setHasFixedSize(true);
        sort_state.setHasFixedSize(true);

        // The chip lists get a wrapping flexbox layout and an adapter only when entries exist.
        // Otherwise the adapter fields keep whatever they held before, which may be null.
        if (sort_stateModels!=null&&sort_stateModels.size()>0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            sort_state.setLayoutManager(flexboxLayoutManager);
            sort_state_adapter = new FilterAdapter(activity, sort_stateModels);
            sort_state.setAdapter(sort_state_adapter);
        }
        if (sort_lgaModels!=null&&sort_lgaModels.size()>0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            sort_lga.setLayoutManager(flexboxLayoutManager);
            sort_lga_adapter = new FilterAdapter(activity, sort_lgaModels);
            sort_lga.setAdapter(sort_lga_adapter);
        }
        // gender comes from a radio button's label in the apply handler, so comparing it with
        // "Male" and "Female" re-checks the previous choice.
        if (gender.equals("Male")){
            radiomale.setChecked(true);
        }else if (gender.equals("Female")){
            radiofemale.setChecked(true);
        }
        // Marks only the entry whose name equals the applied state, so the reopened dialog shows
        // the current filter. With an empty sort_state_st, no real name matches and every entry
        // ends up "0".
        for (int i=0;i<sort_stateModels.size();i++) {
            if (sort_state_st.equals(sort_stateModels.get(i).getName().toString())) {
                sort_stateModels.get(i).setClick("1");
            } else {
                sort_stateModels.get(i).setClick("0");
            }
        }
        for (int i=0;i<sort_lgaModels.size();i++) {
            if (sort_lga_st.equals(sort_lgaModels.get(i).getName().toString())) {
                sort_lgaModels.get(i).setClick("1");
            } else {
                sort_lgaModels.get(i).setClick("0");
            }
        }

        // Reset clears the filter fields immediately but sends no request. Later typed searches or
        // load-more pages therefore run without filters, even if Apply is never pressed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sort_stateModels!=null&&sort_stateModels.size()>0){
                    for (int i=0;i<sort_stateModels.size();i++){
                        sort_stateModels.get(i).setClick("0");
                        // Assigns a new uncheck with an empty body to the public field on each
                        // pass and calls it, once per state entry.
                        uncheck = new uncheck() {

                            @Override
                            public void unCheckBox() {
                            }
                        };
                        uncheck.unCheckBox();
                    }
                    // The adapter is null when the dialog opened before the list arrived.
                    if (sort_state_adapter != null) sort_state_adapter.notifyDataSetChanged();
                }
                if (sort_lgaModels!=null&&sort_lgaModels.size()>0){
                    for (int i=0;i<sort_lgaModels.size();i++){
                        sort_lgaModels.get(i).setClick("0");
                    }
                    if (sort_lga_adapter != null) sort_lga_adapter.notifyDataSetChanged();
                }
                group.clearCheck();
                sort_lga_st ="";
                sort_state_st = "";
                gender ="";
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sort_stateModels!=null&&sort_stateModels.size()>0){
                    // If several entries are marked "1", the last one wins. Like the LGA value, the
                    // state value is cleared first.
                    sort_state_st = "";
                    for (int m=0;m<sort_stateModels.size();m++){
                        if (sort_stateModels.get(m).getClick().equals("1")){
                            sort_state_st = sort_stateModels.get(m).getName();
                        }
                    }
                }
                if (sort_lgaModels!=null&&sort_lgaModels.size()>0){
                    sort_lga_st ="";
                    for (int m=0;m<sort_lgaModels.size();m++){
                        if (sort_lgaModels.get(m).getClick().equals("1")){
                            sort_lga_st = sort_lgaModels.get(m).getName();
                        }
                    }
                }
                // With no button checked, the id is -1, findViewById finds no view, and gender
                // stays "".
                int selectedId = group.getCheckedRadioButtonId();
                RadioButton radioButton = mBottomSheetDialog.findViewById(selectedId);
                gender="";
                if (radioButton!=null&&radioButton.getText()!=null&&radioButton.getText().toString()!=null) {
                    gender = radioButton.getText().toString();
                }

                // A new search starts from the first page, as a typed key does.
                contacts = new ArrayList<>();
                pageCount = 0;
                scroll = "0";
                page_scroll_true_false = "true";
                apiCall(gender,sort_state_st,sort_lga_st);
                mBottomSheetDialog.dismiss();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        titleText.setText("Filter");
        mBottomSheetDialog.show();
    }
    /**
     * Shows the no-results layout but keeps the filter button visible, so filters can still be
     * changed after a failed request.
     */
    public void onfail() {
        know_lay.setVisibility(View.GONE);
        no_result.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        fab.show();
    }
    /**
     * Routes each reply by its content. Unlock replies are skipped, and a success either replaces
     * the list (scroll "0") or appends a page to it. Any other status ends paging and shows either
     * the kept results or the no-results layout.
     */
    public void onSuccess(Activity activity, Response<ResponseBody> response) {
        if (response != null) {
            // A failed unlock changes nothing on screen.
            if (response.raw().request().url().toString().contains("contact_unlock")
                    && response.body() != null && response.body().getStatus().equals("failure")) {
                return;
            }
            ResponseBody responseModel = response.body();
            if (responseModel.getStatus() != null && responseModel.getStatus().equals("success")) {
                // A success whose message contains "unlocked" answers an unlock, not a search, so
                // the list and paging stay as they are.
                if (responseModel.getMessage() != null && !responseModel.getMessage().isEmpty() && responseModel.getMessage().contains("unlocked")) {
                    return;
                } else {
                    if (scroll.equals("0")) {
                        if (responseModel.getContacts() != null) {
                            contacts = responseModel.getContacts();
                            // onResult shows the hint layout, and the lines after it hide that
                            // layout again and show the list.
                            onResult(context, contacts);
                            know_lay.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            fab.show();
                            no_result.setVisibility(View.GONE);
                        }
                    } else {
                        if (responseModel.getContacts() != null && responseModel.getContacts().size() > 0) {
                            // Appends to the field list. After a first-page response, that field
                            // is the list that onResult passed to the adapter.
                            contacts.addAll(responseModel.getContacts());
                            if (searchResultAdapter != null) {
                                searchResultAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (contacts != null && contacts.size() == 0) {
                                page_scroll_true_false = "false";
                            }

                        }
                    }
                    // Each successful response adds its state and LGA names as unselected chips.
                    // These lists supply the dialog adapters the next time openDialog runs.
                    if (responseModel.getStateList()!=null&&responseModel.getStateList().size()>0){
                        for (int i=0;i<responseModel.getStateList().size();i++) {
                            FilterModel model = new FilterModel(responseModel.getStateList().get(i).toString(), "0");
                            sort_stateModels.add(model);
                        }
                    }
                    if (responseModel.getLgaList()!=null&&responseModel.getLgaList().size()>0){
                        for (int i=0;i<responseModel.getLgaList().size();i++) {
                            FilterModel model = new FilterModel(responseModel.getLgaList().get(i).toString(), "0");
                            sort_lgaModels.add(model);
                        }
                    }
                }
            } else {
                // When results are already shown, they stay on screen and only paging stops.
                if (contacts != null && contacts.size() > 0) {
                    know_lay.setVisibility(View.GONE);
                    no_result.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    fab.show();
                    page_scroll_true_false = "false";


                } else {
                    know_lay.setVisibility(View.GONE);
                    no_result.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    page_scroll_true_false = "false";
                }

            }

        }
    }

    /**
     * Builds a fresh adapter on every first-page response. The adapter's own click callback calls
     * itemOneFragmentModel.changepage.
     */
    public void onResult(Context applicationContext, List<Contact> contacts) {
        searchResultAdapter = new SearchResultAdapter(applicationContext, contacts, retrofitHelper, new SearchResultAdapter.setClickListener() {
            @Override
            public void setClick() {
                itemOneFragmentModel.changepage();
            }
        });
        know_lay.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(SearchResultAdapter.ViewHolder holder) {
                // contacts here is the parameter, which hides the field, so a click indexes the
                // list given when this adapter was built.
                itemOneFragmentModel.nextPage(contacts.get(holder.getAdapterPosition()));
            }
        });
    }
    /**
     * Worked example: count = 45 gives div_count 4 and MaxPageCount 5. From pageCount 4, one more
     * request goes out for page 5, and then 5 < 5 fails and paging stops. With count 0,
     * MaxPageCount keeps its value, which is 100 after a typed search.
     */
    private void Load_more() {
        // Ten results per page
        if (count != 0) {
            int div_count = count / 10;
            MaxPageCount = div_count + 1;
        }
        // lastcount is read from contacts.size() just above, so the check that follows compares
        // the list with its own size.
        int lastcount = contacts.size();
        if (contacts.size() >= lastcount - 1) {
            if (pageCount < MaxPageCount) {
                pageCount = pageCount + 1;
                // pageCount advances and scroll becomes "1" even when the gate below blocks the
                // request.
                scroll = "1";
                if (page_scroll_true_false.equals("true")) {
                    apiCall(gender,sort_state_st,sort_lga_st);
                }
            }
        }
    }

    /**
     * Registers the callback through a static method of SearchResultAdapter. Any non-null load
     * string triggers Load_more.
     */
    private void LoadMoreActive() {

        SearchResultAdapter.LoadmoreOn(new SearchResultAdapter.Loadmore() {
            @Override
            public void loadMore(String load) {
                if (load != null) {
                    Load_more();
                }
            }
        });
    }
    /**
     * Callback with one method. The reset handler in openDialog is the only caller shown, and it
     * installs an implementation with an empty body.
     */
    public interface uncheck {
        void unCheckBox();

    }


}
