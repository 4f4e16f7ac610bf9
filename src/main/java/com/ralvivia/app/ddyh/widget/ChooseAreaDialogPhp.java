/*
 * Builds a bottom-anchored, three-column picker for province, city and district from a Province
 * tree. The Builder holds the name lists behind three RecyclerViews and the selected index for
 * each level. A tap in one column stores its index and refills the columns to its right in place.
 * The OK button turns the indexes back into ids and a joined name for the OnButtonClickListener. A
 * province must be tapped before OK reports anything, and setListener only has to run before OK is
 * pressed, because the listener field is read at click time.
 */
package com.ralvivia.app.ddyh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvivia.app.R;
import com.ralvivia.app.ddyh.bean.EducationInfo;
import com.ralvivia.app.ddyh.bean.ProfessionInfo;
import com.ralvivia.app.ddyh.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDialogPhp extends Dialog {
	public ChooseAreaDialogPhp(@NonNull Context context) {
		super(context);
	}
	
	public ChooseAreaDialogPhp(@NonNull Context context,int themeResId) {
		super(context,themeResId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Width and gravity are written into the window's attributes after super.onCreate, asking
		// for content that spans the screen and sits at the bottom edge.
		getWindow().getAttributes().width= ViewGroup.LayoutParams.MATCH_PARENT;
		getWindow().getAttributes().gravity= Gravity.BOTTOM;
	}
	
	/**
	 * build(), the three item listeners and the OK handler share this state. The text lists are
	 * the same objects the adapters hold, so after build() they must be cleared and refilled,
	 * never replaced, or the adapters would keep showing the old lists.
	 */
	public static class Builder{
		//选中状态
		private boolean isSelected=false;
		//选中省份索引值
		private int mCurrentProvince=0;
		//选中城市索引值
		private int mCurrentCity=0;
		//选中区县索引值
		private int mCurrentCountry=0;
		//上下文对象
		private Context mContext;
		//按钮监听器
		private ChooseAreaDialogPhp.OnButtonClickListener mListener;
		//dialog
		private ChooseAreaDialog dialog;
		//省列表
		private List<Province> mProvinceInfoList;
		private List<EducationInfo> mEducationInfoList;
		private List<ProfessionInfo> mProfessionInfoList;

		//省份列表
		private List<String> mProvinceText;
		//城市列表
		private List<String> mCityText;
		//区县列表
		private List<String> mCountryText;
		private RecyclerView mRvProvince;
		private RecyclerView mRvCity;
		private RecyclerView mRvCountry;
		//省份适配器
		AreaAdapter mProvinceAdapter;
		//城市适配器
		AreaAdapter mCityAdapter;
		//区县适配器
		AreaAdapter mCountryAdapter;



		/**
		 * Fills the three text lists with every province name, the cities of the first province
		 * and the districts of its first city, matching the starting indexes of 0. provinceData
		 * must be non-empty, its first province needs a non-empty city list, and that first city
		 * needs a non-null district list; otherwise get(0) or a for-each loop throws.
		 */
		public Builder(Context context,List<Province> provinceData){
			mContext=context;
			mProvinceInfoList =provinceData;
			//初始化区域名称
			mProvinceText=new ArrayList<>();
			mCityText=new ArrayList<>();
			mCountryText=new ArrayList<>();
			for(Province p: mProvinceInfoList){
				mProvinceText.add(p.getText());
			}
			//获取城市text
			mCityText=new ArrayList<>();
			for(Province.City city: mProvinceInfoList.get(0).getChildren()){
				mCityText.add(city.getText());
			}

			mCountryText=new ArrayList<>();
			for(Province.City.District district: mProvinceInfoList.get(0).getChildren().get(0).getChildren()){
				mCountryText.add(district.getText());
			}

		}



		/**
		 * Inflates the layout, connects each column's adapter to its listener and hooks the OK
		 * button. Every call creates a new dialog and overwrites the view and adapter fields, so
		 * the change methods act on the most recent build.
		 */
		public ChooseAreaDialog build(){
			dialog=new ChooseAreaDialog(mContext,R.style.CustomDialog_Bottom);

			View dialogLayout=View.inflate(mContext, R.layout.layout_choose_area,null);

			mRvProvince = dialogLayout.findViewById(R.id.rv_province);
			mRvCity = dialogLayout.findViewById(R.id.rv_city);
			mRvCountry = dialogLayout.findViewById(R.id.rv_country);
			//初始化省份recycleview
			mProvinceAdapter=new AreaAdapter(mContext, mProvinceText);
			mRvProvince.setAdapter(mProvinceAdapter);
			mRvProvince.setLayoutManager(new LinearLayoutManager(mContext));
			// A province tap marks the selection as made and cascades into changeCity, which
			// resets the city and district columns.
			mProvinceAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int position) {
					mCurrentProvince=position;
					isSelected=true;
					changeCity(position);
				}
			});
			//初始化城市recycleview
			mCityAdapter=new AreaAdapter(mContext, mCityText);
			mRvCity.setAdapter(mCityAdapter);
			mRvCity.setLayoutManager(new LinearLayoutManager(mContext));
			// changeCountry reads mCurrentCity rather than its argument, so the index must be
			// stored before the call.
			mCityAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int position) {
					mCurrentCity=position;
					changeCountry(position);
				}
			});
			//初始化区县recycleview
			mCountryAdapter=new AreaAdapter(mContext,mCountryText);
			mCountryAdapter.setListener(new AreaAdapter.OnItemSelectedListener() {
				@Override
				public void onItemSelected(int position) {
					mCurrentCountry=position;
				}
			});
			mRvCountry.setAdapter(mCountryAdapter);
			mRvCountry.setLayoutManager(new LinearLayoutManager(mContext));

			//确定按钮的事件
			TextView okButton=dialogLayout.findViewById(R.id.btn_ok);
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "-1" ids and an empty area are the defaults for levels with no selection.
					// Nothing is reported while no province has been tapped, because the toast
					// branch skips the listener.
					String provinceId="-1",cityId = "-1",countryId="-1",area="";
					if(!isSelected) {
						Toast.makeText(mContext, "你尚未选择省份", Toast.LENGTH_SHORT).show();
					}else{
						Province province=mProvinceInfoList.get(mCurrentProvince);
						provinceId=province.getId();
						area=province.getText();
						// mCurrentCity is -1 only when the chosen province has no cities. For
						// example, a province named A with no cities gives the area "A" with
						// cityId and countryId "-1".
						if(mCurrentCity != -1){
							Province.City city=province.getChildren().get(mCurrentCity);
							cityId=city.getId();
							area+=city.getText();
							if(mCurrentCountry != -1){
								// Names are appended without a separator, so province P, city C
								// and district D give the area "PCD".
								Province.City.District district=city.getChildren().get(mCurrentCountry);
								countryId=district.getId();
								area+=district.getText();
							}

						}
						// The dialog is passed along and not dismissed here, which leaves closing
						// it to the listener.
						if(mListener!=null){
							mListener.onConfirm(area,provinceId,cityId,countryId,dialog);
						}
					}
				}
			});

			dialog.setContentView(dialogLayout);



			return dialog;
		}
		/**
		 * Refills the district column for the city at mCurrentCity in mCurrentProvince. The index
		 * stays -1 when that city has no districts, so the OK handler stops at the city level.
		 */
		private void changeCountry(int position) {
			mCountryText.clear();
			mCurrentCountry = -1;
			List<Province.City.District> countryInfoList=mProvinceInfoList.get(mCurrentProvince).getChildren().get(mCurrentCity).getChildren();
			if(countryInfoList==null || countryInfoList.size()==0){
				mCountryAdapter.notifyDataSetChanged();
				return;
			}

			for(Province.City.District district : countryInfoList){
				mCountryText.add(district.getText());
			}
			// Scrolling back to the top and setting the adapter's current position to 0 keep the
			// highlighted row in step with the index 0.
			mCurrentCountry=0;
			mRvCountry.smoothScrollToPosition(0);
			mCountryAdapter.setCurPosition(0);
			mCountryAdapter.notifyDataSetChanged();
		}

		/**
		 * 发生省份切换事件
		 * @param position 选中省份的索引值
		 */
		private void changeCity(int position) {
			// Both lower columns are cleared and reset first. If the province has no cities, both
			// columns are left blank with both indexes at -1.
			mCityText.clear();
			mCountryText.clear();

			mCurrentCity=-1;//重置
			mCurrentCountry = -1;//重置

			List<Province.City> cityInfoList=mProvinceInfoList.get(position).getChildren();
			//解析市数据没有则返回
			if(cityInfoList==null || cityInfoList.size()==0){
				mCityAdapter.notifyDataSetChanged();
				mCountryAdapter.notifyDataSetChanged();
				return;
			}

			for(Province.City city : cityInfoList){
				mCityText.add(city.getText());
			}
			mCurrentCity=0;
			mRvCity.smoothScrollToPosition(0);
			mCityAdapter.setCurPosition(0);
			mCityAdapter.notifyDataSetChanged();
			//解析区县的数据
			List<Province.City.District> countryInfoList=cityInfoList.get(0).getChildren();
			// The districts shown always belong to the first city, matching the mCurrentCity value
			// of 0 set above.
			if(countryInfoList==null || countryInfoList.size()==0){
				mCountryAdapter.notifyDataSetChanged();
				return;
			}

			for(Province.City.District district: countryInfoList){
				mCountryText.add(district.getText());
			}

			mCurrentCountry=0;
			mRvCountry.smoothScrollToPosition(0);
			mCountryAdapter.setCurPosition(0);
			mCountryAdapter.notifyDataSetChanged();
		}

		/**
		 * Returns the builder so the call can be chained before build().
		 */
		public ChooseAreaDialogPhp.Builder setListener(OnButtonClickListener listener){
			this.mListener=listener;
			return this;
		}
		/**
		 * 地区适配器
		 */
		private static class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.Holder>{

			/**
			 * -1 means no row is highlighted. A click or setCurPosition moves it, and every rebind
			 * compares it with the row's position.
			 */
			private int mCurPosition=-1;
			private Context mContext;
			private List<String> mStringList;
			private OnItemSelectedListener mListener;

			/**
			 * The list is kept by reference, so changes the Builder makes to its own lists appear
			 * after notifyDataSetChanged.
			 */
			public AreaAdapter(Context context, List<String> strings){
				this.mContext=context;
				this.mStringList=strings;
			}
			public void setListener(OnItemSelectedListener listener){
				this.mListener=listener;
			}

			public void setCurPosition(int curPosition) {
				mCurPosition = curPosition;
			}

			@Override
			public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_area,parent,false));
			}

			@Override
			public void onBindViewHolder(final Holder holder, int position) {
				holder.mTitle.setText(mStringList.get(position));
			
				// getAdapterPosition is read at click time instead of the bound position, which
				// can be stale after the list was refilled. The listener runs first and may refill
				// the other columns; this adapter then rebinds every row so the highlight moves to
				// the tapped item.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mCurPosition=holder.getAdapterPosition();
						if(mListener!=null){
							mListener.onItemSelected(holder.getAdapterPosition());
						}
						notifyDataSetChanged();
					}
				});
				//切换背景
				if(position==mCurPosition){
					holder.itemView.setBackgroundResource(R.drawable.bg_choose_area);
					holder.mTitle.setTextColor(Color.WHITE);
				}else{
					holder.itemView.setBackgroundColor(Color.TRANSPARENT);

					holder.mTitle.setTextColor(Color.BLACK);
				}

			}

			public int getItemCount(){
				return mStringList.size();
			}
			class Holder extends RecyclerView.ViewHolder{
				TextView mTitle;

				Holder(View itemView) {
					super(itemView);
					this.mTitle=itemView.findViewById(R.id.tv_area);
				}
			}

			public interface OnItemSelectedListener{
				void onItemSelected(int position);
			}
		}
	}
	/**
	 * Receives the joined area name, the three ids with "-1" for any missing level, and the dialog
	 * itself.
	 */
	public interface OnButtonClickListener{
		void onConfirm(String area,String provinceId,String cityId,String countryId,Dialog dialog);
	}
}
