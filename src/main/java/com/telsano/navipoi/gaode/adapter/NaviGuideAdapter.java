/*
 * Lists the maneuvers of a calculated route, one row per AMapNaviGuide. setGuides swaps the list
 * and redraws. getView maps each guide's icon type to a drawable and writes a styled one-line
 * summary of road name and distance. The summary text is built in one StringBuffer that is cleared
 * and refilled for every row, and the resulting SpannableString stays in the summary field until
 * the next row overwrites it.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviGuide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class NaviGuideAdapter extends BaseAdapter{
	private List<AMapNaviGuide> guides;
	/**
	 * Holds only the summary built by the latest getView call; no row reads it afterwards.
	 */
	private SpannableString summary;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared by all rows so no buffer is allocated per call; getView clears it before appending.
	 */
	private StringBuffer buffer;
	public NaviGuideAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		buffer = new StringBuffer();
	}
	public void setGuides(List<AMapNaviGuide> guides){
		this.guides = guides;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return null==guides?0:guides.size();
	}

    @Override
    public Object getItem(int position) {
        return getGuide(position);
    }
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public AMapNaviGuide getGuide(int position){
		// Returns null when no list is set, and getView then skips binding.
		return null==guides?null:guides.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuideHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_navi_detail_list, null);
			holder = new GuideHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.text = (TextView) convertView.findViewById(R.id.tv_guide);
			convertView.setTag(holder);
		}else{
			holder = (GuideHolder) convertView.getTag();
		}
		AMapNaviGuide guide = getGuide(position);
		if(guide!=null){
			// The first row always shows the start icon, whatever its icon type.
			if(position==0){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_start);
			}
			else if(guide.getIconType()==AMapNaviGuide.IconTypeStraight){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_craspedodrome);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeEnterRoundabout){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_huandao);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeOutRoundabout){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_out_huandao);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeKeepLeft){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_left_handed);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeKeepRight){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_right_handed);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeLeft){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_left);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeLeftAndAround){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_turn_round);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeLeftFront){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_left_handed);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeRight){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_right);
			}else if(guide.getIconType()==AMapNaviGuide.IconTypeRightFront){
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_right_handed);
			}
            else if(guide.getIconType()==AMapNaviGuide.IconTypeArrivedDestination){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_end);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeArrivedServiceArea){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_service_area);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeArrivedTollGate){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_toll_gate);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeArrivedTunnel){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_tunnel);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeArrivedWayPoint){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_way_point);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeCrosswalk){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_cross_walk);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeDefault){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_none);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeLeftBack){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_left_back);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeNone){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_none);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeOverpass){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_over_pass);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeRightBack){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_right_back);
            }
            else if(guide.getIconType()==AMapNaviGuide.IconTypeUnderpass){
                holder.icon.setImageResource(R.drawable.gaode_icon_navi_under_pass);
            }
			else{
				holder.icon.setImageResource(R.drawable.gaode_icon_navi_craspedodrome);
			}
			// The buffer is a field, so without this reset each row's text would be appended after
			// the previous row's.
			buffer.setLength(0);
			// With no road name the summary is just the distance, drawn entirely in style1; a
			// length of 200 gives 直行200米.
			if(JalraRioDataUtil.isEmptyString(guide.getName())){
				buffer.append("直行").append(guide.getLength()).append("米");
				summary = new SpannableString(buffer.toString());
				summary.setSpan(new TextAppearanceSpan(context, R.style.style1), 0, buffer.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				// Example: name Xinhua Road and length 350 give Xinhua Road,行驶350米. The first
				// comma is at index 11, so style0 covers 0 to 11 and style1 covers 11 to the end.
				buffer.append(guide.getName()).append(",行驶").append(guide.getLength()).append("米");
				summary = new SpannableString(buffer.toString());
				summary.setSpan(new TextAppearanceSpan(context, R.style.style0), 0,
						buffer.toString().indexOf(","), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				summary.setSpan(new TextAppearanceSpan(context, R.style.style1),
						buffer.toString().indexOf(","), buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.text.setText(summary);
		}
		return convertView;
	}
	
	class GuideHolder{
		ImageView icon;
		TextView text;
	}
}
