/*
 * Shows a list of delivery addresses in a RecyclerView and routes taps on each row.
 * onCreateViewHolder and onBindViewHolder hand off to the typed create and bind methods, which
 * inflate item_ab_address and fill it from the AddressBean at that position. Each view holder
 * listens on its whole row and on its edit icon. A row tap goes to the registered
 * OnItemClickListener as an adapter position, and an edit tap opens ABAddressDetailActivity with
 * that address's toString text. The adapter keeps the caller's list object, not a copy, so the
 * owner changes that list and then notifies the adapter.
 */
package org.velveria.ant_best.mine.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABAddressList;

public class AddressAdapter extends RecyclerView.Adapter {
   private Context context;
   private ArrayList<Bean_ABAddressList.AddressBean> items;
   /**
    * Optional; it stays null until setOnItemClickListener is called, and row taps are dropped
    * while it is null.
    */
   private OnItemClickListener listener;

   public AddressAdapter(Context context, ArrayList<Bean_ABAddressList.AddressBean> items) {
      this.context = context;
      this.items = items;
   }

   public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself; the parent is passed only
      // so the item root's layout params are applied.
      return new AddressViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_ab_address, parent, false));
   }

   public void bindAddressViewHolder(AddressViewHolder holder, int position) {
      Bean_ABAddressList.AddressBean address = this.items.get(position);
      // Name and phone share one line, separated by three spaces.
      String baseInfo = address.getReceiveName() + "   " + address.getReceivePhone();
      holder.baseText.setText(baseInfo);
      holder.districtText.setText(address.getDistrict());
      holder.addressText.setText(address.getReceiveAddress());
      // 2 marks the default address
      if(address.getIsDefault() == 2) {
         // GONE, not INVISIBLE, so non-default rows take no space for the label.
         holder.defaultText.setVisibility(View.VISIBLE);
         holder.checkBox.setChecked(true);
      } else {
         // Both branches set the label and the check state because holders are recycled; without
         // this branch a reused row would keep the label and tick of an earlier default address.
         holder.defaultText.setVisibility(View.GONE);
         holder.checkBox.setChecked(false);
      }

   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Holders only come from onCreateViewHolder below, so each one is an AddressViewHolder.
      this.bindAddressViewHolder((AddressViewHolder)holder, position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.createAddressViewHolder(parent, viewType);
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public CheckBox checkBox;
      public TextView baseText;
      public TextView defaultText;
      public TextView districtText;
      public TextView addressText;
      public ImageView editIcon;
      public View view;

      public AddressViewHolder(View itemView) {
         super(itemView);
         this.view = itemView;
         this.checkBox = (CheckBox)itemView.findViewById(R.id.checkbox_IA_check);
         this.baseText = (TextView)itemView.findViewById(R.id.text_IA_base);
         this.defaultText = (TextView)itemView.findViewById(R.id.text_IA_default);
         this.districtText = (TextView)itemView.findViewById(R.id.text_IA_address);
         this.addressText = (TextView)itemView.findViewById(R.id.text_IA_detail);
         this.editIcon = (ImageView)itemView.findViewById(R.id.image_IA_edit);
         this.view.setOnClickListener(this);
         this.editIcon.setOnClickListener(this);
      }

      @Override
      public void onClick(View clicked) {
         // Only the row and the edit icon have this listener, so any other view that arrives here
         // is the edit icon.
         if(clicked == this.view) {
            if(AddressAdapter.this.listener != null) {
               AddressAdapter.this.listener.onItemClick(this.getAdapterPosition());
            }
         } else {
            Intent intent = new Intent(AddressAdapter.this.context, ABAddressDetailActivity.class);
            // The position is read when the tap happens, not when the row was bound, so it
            // reflects any moves since binding.
            intent.putExtra("addressInfo", AddressAdapter.this.items.get(this.getAdapterPosition()).toString());
            AddressAdapter.this.context.startActivity(intent);
         }

      }
   }
}
