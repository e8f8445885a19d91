/*
 * Shows a searchable list of countries fetched from the user service and returns the one the user
 * taps to the calling screen. initView sets up the title bar, list and search field, then
 * loadCountries fetches the data, converts it to CountryModel objects, keeps the full list in
 * countries and hands it to the adapter. filterCountries builds a narrowed copy from countries
 * without changing it, so an empty search shows the full list again. Tapping a row saves the
 * country's name, area code and image URL in SpUtils and also returns them in the result intent
 * before closing.
 */
package com.callevex.skit.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.common.util.SpUtils;
import com.callevex.skit.bean.CountryModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.LoadingObserver;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.binding.SearchBarBinding2;

public class SelectCountryActivity extends BaseLoadActivity<SearchBarBinding2> {

    /**
     * Full, unfiltered list from the last successful load; it stays null until then.
     * filterCountries always reads from it, so filtering never loses entries.
     */
    public List countries;

    @Override
    public void initView() {
        binding.includeBinding.titleText.setText("国家/地区");
        binding.includeBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // CountryModel items are drawn by SelectCountryViewHolder, one row per country.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(CountryModel.class, SelectCountryViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setHasFixedSize(true)
                .build());
        initRefreshLayout();
        initRecyclerView();
        // Load more is off because the request sends no paging parameters and returns the whole
        // list at once.
        setLoadMoreEnabled(false);

        loadCountries();

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action filters. The listener returns true for every
                // action, so each editor action is consumed here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(SelectCountryActivity.this, binding.searchInput);
                    // Trimming means whitespace-only input counts as empty and shows the full list
                    // again.
                    String keyword = binding.searchInput.getText().toString().trim();
                    filterCountries(keyword);
                }
                return true;
            }
        });
    }

    public final void loadCountries() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is also re-run from onRefresh. bindUntilEvent(DESTROY) drops the
        // subscription when the activity is destroyed, so no result reaches a closed screen.
        ApiService.createUserService().getCountry(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(SelectCountryActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the pull-to-refresh spinner on failure as well as on success.
                        finishRefresh();
                    }

                    @Override
                    public void onNext(Object data) {
                        finishRefresh();
                        Gson gson = new Gson();
                        // The response arrives as an untyped Object. It is written to JSON and
                        // read back with a TypeToken to get a typed List<CountryModel>.
                        String json = gson.toJson(data);
                        List list = gson.fromJson(json, new TypeToken<List<CountryModel>>() {
                        }.getType());
                        // countries is replaced before the adapter is updated. A refresh therefore
                        // shows the full new list even if search text is still in the field.
                        countries = list;
                        adapter.setData(list);

                        // A null or empty response shows the empty state instead of a blank list.
                        if (CommonUtils.isEmpty(list)) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }
                });
    }

    public final void filterCountries(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(countries);
        } else {
            // When countries is null or empty, the result stays empty. The adapter then gets an
            // empty list, and the empty state is not shown here.
            List filtered = new ArrayList();
            if (!CommonUtils.isEmpty(countries)) {
                for (CountryModel model : (List<CountryModel>) countries) {
                    // The name is matched as a case-insensitive substring. The area code is
                    // matched as a plain substring, so "86" matches both "86" and "886".
                    if (model.getName().toLowerCase().contains(keyword.toLowerCase())) {
                        filtered.add(model);
                    } else if (model.getAreaCode().contains(keyword)) {
                        filtered.add(model);
                    }
                }
            }
            adapter.setData(filtered);
        }
    }

    @Override
    public void onRefresh(RefreshLayout args) {
        loadCountries();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        // The guard skips any adapter item that is not a CountryModel.
        if (item instanceof CountryModel) {
            CountryModel countryModel = (CountryModel) item;
            // The same three values are saved and also returned. The caller can read them from the
            // intent, and later screens can read them from SpUtils.
            SpUtils.putString("HBJ_COUNTRY", countryModel.getZhName());
            SpUtils.putString("HBJ_COUNTRY_CODE", countryModel.getAreaCode());
            SpUtils.putString("HBJ_COUNTRY_URL", countryModel.getCountryImageUrl());
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("HBJ_COUNTRY", countryModel.getZhName());
            bundle.putString("HBJ_COUNTRY_CODE", countryModel.getAreaCode());
            bundle.putString("HBJ_COUNTRY_URL", countryModel.getCountryImageUrl());
            intent.putExtras(bundle);
            // The caller must check for this same result code to read the extras.
            setResult(10086, intent);
            finish();
        }
    }

    @Override
    public SearchBarBinding2 createBinding(LayoutInflater inflater) {
        return SearchBarBinding2.inflate(inflater);
    }
}
