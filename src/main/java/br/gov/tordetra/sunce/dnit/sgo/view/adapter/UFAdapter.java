/*
 * Feeds a spinner with an array of UF objects plus one extra leading row at position 0, which
 * shows the label given to the constructor or an empty string. Positions from 1 up map to array
 * index position minus one, and getItem, getView and getItemPosition all share that offset. The
 * closed spinner shows only the sigla, while the drop-down list shows sigla and nome.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.gov.tordetra.sunce.dnit.sgo.domain.UF;

import java.util.Arrays;
import java.util.List;

public class UFAdapter extends BaseAdapter {

    private final int mResource;
    private final int mDropDownResource;
    private LayoutInflater mInflater;
    /**
     * Starts empty so an adapter built without a list still reports one row, the label row.
     */
    private UF[] mItens = new UF[0];
    private String mRotulo;

    public UFAdapter(Context context) {
        super();
        mResource = android.R.layout.simple_spinner_item;
        mDropDownResource = android.R.layout.simple_spinner_dropdown_item;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public UFAdapter(Context context, List<UF> lista, String rotulo) {
        this(context);
        mRotulo = rotulo;
        if (lista != null) {
            // A null list leaves the empty array in place; otherwise the list's elements are
            // copied into an array of exactly its size.
            mItens = new UF[lista.size()];
            mItens = lista.toArray(mItens);
        }
    }

    @Override
    public int getCount() {
        // Position 0 is reserved for the label (or an empty entry)
        return mItens.length + 1;
    }

    @Override
    public UF getItem(int position) {
        // Undoes the one-row offset; position 0 yields null, which createViewFromResource renders
        // as the label.
        return position > 0 ?
                mItens[position - 1] :
                null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the UF with equals via indexOf and shifts it by one. With items [A, B] and a label, B
     * gives 1+1=2 and an absent UF gives -1+1=0, the label row; without a label an absent UF stays
     * -1. A null UF maps to 0.
     */
    public int getItemPosition(final UF uf) {
        int position;
        if (mItens == null) {
            position = -1;
        } else if (uf == null) {
            position = 0;
        } else {
            final List<UF> lista = Arrays.asList(mItens);
            position = lista.indexOf(uf);
            if (position >= 0 || this.possuiRotulo()) {
                position += 1;
            }
        }

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(
                position,
                convertView,
                parent,
                mResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(
                position,
                convertView,
                parent,
                mDropDownResource);
    }

    private View createViewFromResource(int position, View convertView,
                                        ViewGroup parent, int resource) {
        View view;

        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        TextView text = (TextView) view;

        final UF uf = this.getItem(position);
        if (uf != null) {
            // The resource id tells the two views apart, so only the drop-down rows get the longer
            // text.
            if (resource != android.R.layout.simple_spinner_dropdown_item) {
                text.setText(uf.getSigla());
            } else {
                text.setText(uf.getSigla() + " - " + uf.getNome());
            }
        } else {
            text.setText(possuiRotulo() ? mRotulo : "");
        }

        return view;
    }

    private boolean possuiRotulo() {
        return mRotulo != null;
    }

}
