package com.zalralix.basic.interfaces;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IJSPObject;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.ISearchEngine;
import COM.FutureTense.Interfaces.IServlet;
import COM.FutureTense.Interfaces.ISyncHash;
import COM.FutureTense.Util.ftErrors;
import COM.FutureTense.XML.Template.Seed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Wrapper around an ICS object that delegates every call to the held ICS.
 * <p>
 * One TC is kept per ICS object pool; calling make with a different ICS
 * points the stored TC at that ICS. ReadPage and InsertPage restore the held
 * ICS after the nested page call returns.
 */
public class TC
{
    /**
     * The name under which the TC is stored in the ICS object pool
     */
    private static final String ICSNAME = "___ICS___";

    /**
     * The originating ICS object
     */
    private ICS realICS;

    /**
     * Private constructor; instances are obtained through make
     *
     * @param ics the ICS object to wrap
     */
    private TC(ICS ics)
    {
        // The held ICS is replaced by make, updateICS and cancel, so every delegating method uses
        // whichever ICS was set last rather than the one given here.
        this.realICS = ics;
    }

    /**
     * Returns the TC stored in the ICS, creating it if absent, and points it
     * at the given ICS
     *
     * @param ics the ICS object
     * @return the TC for this ICS
     */
    public static TC make(ICS ics)
    {
        TC tc = null;
        Object x = ics.GetObj(ICSNAME);
        // A value of another type stored under the same name is overwritten, so any object kept
        // under this key by other code is replaced; a null x also fails instanceof, so the null
        // test only makes the intent explicit.
        if (x == null || !(x instanceof TC))
        {
            // The new TC is built from the ICS passed in, so on first use it already points at the
            // caller's ICS.
            tc = new TC(ics);
            // Storing the TC in the pool is what lets later calls to make and the static ReadPage
            // and InsertPage find the same instance.
            ics.SetObj(ICSNAME, tc);
        }
        else
        {
            tc = (TC) x;
            // The stored TC may still hold an ICS from an earlier call, or null after cancel, so
            // it is repointed before being handed back.
            tc.updateICS(ics);
        }
        return tc;
    }

    /**
     * Reads a page through the stored TC if one exists, otherwise directly
     * through the ICS
     *
     * @param ics      the ICS object
     * @param pagename the page to read
     * @param lin      the page arguments
     * @return the page output
     */
    public static String ReadPage(ICS ics, String pagename, FTValList lin)
    {
        // Only the presence of a stored TC is checked here; no TC is created when none exists,
        // unlike make.
        Object x = ics.GetObj(ICSNAME);
        if (x == null || !(x instanceof TC))
        {
            // Without a stored TC the page is read straight through the ICS and the held-ICS
            // restore is skipped.
            return ics.ReadPage(pagename, lin);
        }
        else
        {
            // Going through make repoints the stored TC at this ICS before the read, so the nested
            // page runs against the caller's ICS.
            TC tc = TC.make(ics);
            return tc.ReadPage(pagename, lin);
        }
    }

    /**
     * Inserts a page through the stored TC if one exists, otherwise directly
     * through the ICS
     *
     * @param ics      the ICS object
     * @param pagename the page to insert
     * @param lin      the page arguments
     * @return the result of the insert
     */
    public static boolean InsertPage(ICS ics, String pagename, FTValList lin)
    {
        // Same check as ReadPage; no TC is stored as a side effect when none exists.
        Object x = ics.GetObj(ICSNAME);
        if (x == null || !(x instanceof TC))
        {
            // Without a stored TC the insert goes straight through the ICS and the held-ICS
            // restore is skipped.
            return ics.InsertPage(pagename, lin);
        }
        else
        {
            // make repoints the stored TC at this ICS before the insert, so the nested page runs
            // against the caller's ICS.
            TC tc = TC.make(ics);
            return tc.InsertPage(pagename, lin);
        }
    }

    /**
     * Releases the held ICS object
     */
    public void cancel()
    {
        // After this every delegating method throws NullPointerException until updateICS or make
        // sets an ICS again.
        realICS = null;
    }

    /**
     * Sets the held ICS object
     *
     * @param ics the ICS object
     */
    public void updateICS(ICS ics)
    {
        realICS = ics;
    }

    /**
     * Retrieve the held ICS object
     *
     * @return the held ICS object
     */
    public ICS getICS()
    {
        return realICS;
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#PushVars()
     */
    public void PushVars()
    {
        // Every delegating method reads realICS at call time, so the result depends on the ICS
        // most recently set by make or updateICS.
        realICS.PushVars();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#PopVars()
     */
    public void PopVars()
    {
        realICS.PopVars();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetVar(java.lang.String, java.lang.String)
     */
    public void SetVar(String name, String value)
    {
        realICS.SetVar(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetVar(java.lang.String, COM.FutureTense.Interfaces.FTVAL)
     */
    public void SetVar(String name, FTVAL value)
    {
        realICS.SetVar(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetObj(java.lang.String, java.lang.Object)
     */
    public boolean SetObj(String name, Object value)
    {
        return realICS.SetObj(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetObj(java.lang.String)
     */
    public Object GetObj(String name)
    {
        return realICS.GetObj(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetVar(java.lang.String)
     */
    public String GetVar(String name)
    {
        return realICS.GetVar(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetBin(java.lang.String)
     */
    public byte[] GetBin(String name)
    {
        return realICS.GetBin(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetCounter(java.lang.String)
     */
    public int GetCounter(String counter) throws Exception
    {
        return realICS.GetCounter(counter);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetCounter(java.lang.String, int)
     */
    public void SetCounter(String counter, int value) throws Exception
    {
        realICS.SetCounter(counter, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RemoveCounter(java.lang.String)
     */
    public void RemoveCounter(String name)
    {
        realICS.RemoveCounter(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetVars()
     */
    public Enumeration GetVars()
    {
        return realICS.GetVars();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetVar(java.lang.String, int)
     */
    public void SetVar(String name, int value)
    {
        realICS.SetVar(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RemoveVar(java.lang.String)
     */
    public void RemoveVar(String name)
    {
        realICS.RemoveVar(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetSSVar(java.lang.String, java.lang.String)
     */
    public void SetSSVar(String name, String value)
    {
        realICS.SetSSVar(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetSSVar(java.lang.String)
     */
    public String GetSSVar(String name)
    {
        return realICS.GetSSVar(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetSSVars()
     */
    public Enumeration GetSSVars()
    {
        return realICS.GetSSVars();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetSSVar(java.lang.String, int)
     */
    public void SetSSVar(String name, int value)
    {
        realICS.SetSSVar(name, value);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RemoveSSVar(java.lang.String)
     */
    public void RemoveSSVar(String name)
    {
        realICS.RemoveSSVar(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SessionID()
     */
    public String SessionID()
    {
        return realICS.SessionID();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetCgi(java.lang.String)
     */
    public FTVAL GetCgi(String name)
    {
        return realICS.GetCgi(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetProperty(java.lang.String)
     */
    public String GetProperty(String name)
    {
        return realICS.GetProperty(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IsElement(java.lang.String)
     */
    public boolean IsElement(String element)
    {
        return realICS.IsElement(element);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetCatalogType(java.lang.String)
     */
    public int GetCatalogType(String catalog)
    {
        return realICS.GetCatalogType(catalog);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IsTracked(java.lang.String)
     */
    public boolean IsTracked(String catalog)
    {
        return realICS.IsTracked(catalog);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#FlushCatalog(java.lang.String)
     */
    public boolean FlushCatalog(String catname)
    {
        return realICS.FlushCatalog(catname);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetErrno()
     */
    public int GetErrno()
    {
        return realICS.GetErrno();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#getComplexError()
     */
    public ftErrors getComplexError()
    {
        return realICS.getComplexError();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#setComplexError(COM.FutureTense.Util.ftErrors)
     */
    public void setComplexError(ftErrors error)
    {
        realICS.setComplexError(error);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetErrno(int)
     */
    public void SetErrno(int i)
    {
        realICS.SetErrno(i);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#ClearErrno()
     */
    public void ClearErrno()
    {
        realICS.ClearErrno();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#ResolveVariables(java.lang.String)
     */
    public String ResolveVariables(String st)
    {
        return realICS.ResolveVariables(st);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SelectTo(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, boolean, java.lang.StringBuffer)
     */
    public IList SelectTo(String from, String what, String where,
            String orderby, int limit, String listname, boolean bCache,
            StringBuffer errstr)
    {
        return realICS.SelectTo(from, what, where, orderby, limit, listname,
                bCache, errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#CallSQL(java.lang.String, java.lang.String, int, boolean, java.lang.StringBuffer)
     */
    public IList CallSQL(String qryname, String listname, int limit,
            boolean bCache, StringBuffer errstr)
    {
        return realICS.CallSQL(qryname, listname, limit, bCache, errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SQL(java.lang.String, java.lang.String, java.lang.String, int, boolean, java.lang.StringBuffer)
     */
    public IList SQL(String from, String sqlstmt, String listname, int limit,
            boolean bCache, StringBuffer errstr)
    {
        return realICS.SQL(from, sqlstmt, listname, limit, bCache, errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SQLExp(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public String SQLExp(String table, String type, String verb, String arg,
            String column)
    {
        return realICS.SQLExp(table, type, verb, arg, column);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#CatalogDef(java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public IList CatalogDef(String from, String listname, StringBuffer errstr)
    {
        return realICS.CatalogDef(from, listname, errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetList(java.lang.String)
     */
    public IList GetList(String listname)
    {
        return realICS.GetList(listname);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetList(java.lang.String, boolean)
     */
    public IList GetList(String listname, boolean reset)
    {
        return realICS.GetList(listname, reset);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RenameList(java.lang.String, java.lang.String)
     */
    public boolean RenameList(String list, String newname)
    {
        return realICS.RenameList(list, newname);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#CopyList(java.lang.String, java.lang.String)
     */
    public boolean CopyList(String list, String newname)
    {
        return realICS.CopyList(list, newname);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#CatalogManager(COM.FutureTense.Interfaces.FTValList)
     */
    public boolean CatalogManager(FTValList lin)
    {
        return realICS.CatalogManager(lin);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#TreeManager(COM.FutureTense.Interfaces.FTValList)
     */
    public boolean TreeManager(FTValList lin)
    {
        return realICS.TreeManager(lin);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#CallElement(java.lang.String, COM.FutureTense.Interfaces.FTValList)
     */
    public boolean CallElement(String elementname, FTValList lin)
    {
        return realICS.CallElement(elementname, lin);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#StreamEvalBytes(java.lang.String)
     */
    public void StreamEvalBytes(String msg)
    {
        realICS.StreamEvalBytes(msg);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#ReadPage(java.lang.String, COM.FutureTense.Interfaces.FTValList)
     */
    public String ReadPage(String pagename, FTValList lin)
    {
        // Record the localized ICS object here
        ICS thisICS = this.realICS;
        // A nested page may call make with its own ICS and repoint this shared TC; the finally
        // block puts the caller's ICS back even when the nested call throws.
        try
        {
            // Call the original ICS method here
            return realICS.ReadPage(pagename, lin);
        }
        finally
        {
            // Restore the localized ICS object here
            this.realICS = thisICS;
        }
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#InsertPage(java.lang.String, COM.FutureTense.Interfaces.FTValList)
     */
    public boolean InsertPage(String pagename, FTValList lin)
    {
        // Record the localized ICS object here
        ICS thisICS = this.realICS;
        // Same restore as ReadPage: a nested page that calls make would otherwise leave this TC
        // pointing at the nested ICS after the insert returns.
        try
        {
            // Call the original ICS method here
            return realICS.InsertPage(pagename, lin);
        }
        finally
        {
            // Restore the localized ICS object here
            this.realICS = thisICS;
        }
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#NewSeedFromTagname(java.lang.String)
     */
    public Seed NewSeedFromTagname(String tagname)
    {
        return realICS.NewSeedFromTagname(tagname);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#StreamText(java.lang.String)
     */
    public void StreamText(String text)
    {
        realICS.StreamText(text);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#FlushStream()
     */
    public void FlushStream()
    {
        realICS.FlushStream();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#StreamHeader(java.lang.String, java.lang.String)
     */
    public void StreamHeader(String header, String text)
    {
        realICS.StreamHeader(header, text);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#LoadProperty(java.lang.String)
     */
    public boolean LoadProperty(String name)
    {
        return realICS.LoadProperty(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RestoreProperty(boolean)
     */
    public boolean RestoreProperty(boolean bClose)
    {
        return realICS.RestoreProperty(bClose);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SetCookie(java.lang.String, java.lang.String, int, java.lang.String, java.lang.String, boolean)
     */
    public boolean SetCookie(String name, String value, int timeout, String url,
            String domain, boolean bSecure)
    {
        return realICS.SetCookie(name, value, timeout, url, domain, bSecure);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#DisableCache()
     */
    public void DisableCache()
    {
        realICS.DisableCache();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SendMail(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean SendMail(String to, String subject, String body,
            String replyto, String contenttype)
    {
        return realICS.SendMail(to, subject, body, replyto, contenttype);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SendMail(java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean SendMail(String to, String subject, String body)
    {
        return realICS.SendMail(to, subject, body);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#UserIsMember(java.lang.String)
     */
    public boolean UserIsMember(String grouplist)
    {
        return realICS.UserIsMember(grouplist);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#LogMsg(java.lang.String)
     */
    public void LogMsg(String msg)
    {
        realICS.LogMsg(msg);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#GetSearchEngine(java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public ISearchEngine GetSearchEngine(String sEngine, String sCharset,
            StringBuffer errstr)
    {
        return realICS.GetSearchEngine(sEngine, sCharset, errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IndexCreate(java.lang.String, COM.FutureTense.Interfaces.FTValList, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexCreate(String sIndex, FTValList vlFieldArguments,
            String sEngine, String sCharset, StringBuffer errstr)
    {
        return realICS.IndexCreate(sIndex, vlFieldArguments, sEngine, sCharset,
                errstr);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IndexDestroy(java.lang.String, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexDestroy(String sIndex, String sEngine, String sCharset,
            StringBuffer sbError)
    {
        return realICS.IndexDestroy(sIndex, sEngine, sCharset, sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IndexExists(java.lang.String, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexExists(String sIndex, String sEngine, String sCharset,
            StringBuffer sbError)
    {
        return realICS.IndexExists(sIndex, sEngine, sCharset, sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IndexAdd(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, COM.FutureTense.Interfaces.FTValList, COM.FutureTense.Interfaces.FTValList, COM.FutureTense.Interfaces.FTValList, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexAdd(String sIndex, String sEntryName,
            String sEntryDetail, String sWordList, String sWordListDelimiters,
            String sFileList, String sDate, FTValList vlTextArguments,
            FTValList vlFileArguments, FTValList vlDateArguments,
            String sEngine, String sCharset, StringBuffer sbError)
    {
        return realICS.IndexAdd(sIndex, sEntryName, sEntryDetail, sWordList,
                sWordListDelimiters, sFileList, sDate, vlTextArguments,
                vlFileArguments, vlDateArguments, sEngine, sCharset, sbError);
    }

    /**
     * Delegates to the ICS IndexReplace method
     *
     * @see COM.FutureTense.Interfaces.ICS#IndexReplace(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, COM.FutureTense.Interfaces.FTValList, COM.FutureTense.Interfaces.FTValList, COM.FutureTense.Interfaces.FTValList, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexReplace(String sIndex, String sEntryName,
            String sEntryDetail, String sWordList, String sWordListDelimiters,
            String sFileList, String sDate, FTValList vlTextArguments,
            FTValList vlFileArguments, FTValList vlDateArguments,
            String sEngine, String sCharset, StringBuffer sbError)
    {
        // IndexReplace calls IndexReplace on the held ICS, so the existing entry is replaced
        // rather than a second one added.
        return realICS.IndexReplace(sIndex, sEntryName, sEntryDetail, sWordList,
                sWordListDelimiters, sFileList, sDate, vlTextArguments,
                vlFileArguments, vlDateArguments, sEngine, sCharset, sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#IndexRemove(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean IndexRemove(String sIndex, String sEntryName,
            String sEngine, String sCharset, StringBuffer sbError)
    {
        return realICS.IndexRemove(sIndex, sEntryName, sEngine, sCharset,
                sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SearchDateToNative(java.lang.String, java.lang.StringBuffer, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public boolean SearchDateToNative(String sDate, StringBuffer sbOut,
            String sEngine, String sCharset, StringBuffer sbError)
    {
        return realICS.SearchDateToNative(sDate, sbOut, sEngine, sCharset,
                sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#Search(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, COM.FutureTense.Interfaces.FTValList, java.lang.String, java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public IList Search(String sIndex, String sWhat, String sRelevence,
            String sQueryParser, int nMaxResults,
            FTValList vlAdditionalIndexes, String sList, String sEngine,
            String sCharset, StringBuffer sbError)
    {
        return realICS.Search(sIndex, sWhat, sRelevence, sQueryParser,
                nMaxResults, vlAdditionalIndexes, sList, sEngine, sCharset,
                sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTHistory(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public IList RTHistory(String sTable, String sAsset, String sVersion,
            String sLocker, String sCreator, String sAnnotation,
            String sListName)
    {
        return realICS.RTHistory(sTable, sAsset, sVersion, sLocker, sCreator,
                sAnnotation, sListName);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTLock(java.lang.String, java.lang.String)
     */
    public int RTLock(String sTable, String sAsset)
    {
        return realICS.RTLock(sTable, sAsset);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTCommit(java.lang.String, java.lang.String, java.lang.String, boolean)
     */
    public int RTCommit(String sTable, String sAsset, String sAnnotation,
            boolean bKeepLocked)
    {
        return realICS.RTCommit(sTable, sAsset, sAnnotation, bKeepLocked);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTRelease(java.lang.String, java.lang.String)
     */
    public int RTRelease(String sTable, String sAsset)
    {
        return realICS.RTRelease(sTable, sAsset);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTRetrieveRevision(java.lang.String, java.lang.String, int, java.lang.String)
     */
    public IList RTRetrieveRevision(String strTableName, String strAsset,
            int nVersion, String listName)
    {
        return realICS.RTRetrieveRevision(strTableName, strAsset, nVersion,
                listName);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTRetrieveRevision(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public IList RTRetrieveRevision(String strTableName, String strAsset,
            String strVersion, String listName)
    {
        return realICS.RTRetrieveRevision(strTableName, strAsset, strVersion,
                listName);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RegisterList(java.lang.String, COM.FutureTense.Interfaces.IList)
     */
    public boolean RegisterList(String listname, IList ilist)
    {
        return realICS.RegisterList(listname, ilist);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTRollback(java.lang.String, java.lang.String, int)
     */
    public int RTRollback(String sTable, String sAsset, int nVersion)
    {
        return realICS.RTRollback(sTable, sAsset, nVersion);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTRollback(java.lang.String, java.lang.String, java.lang.String)
     */
    public int RTRollback(String sTable, String sAsset, String strVersion)
    {
        return realICS.RTRollback(sTable, sAsset, strVersion);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTTrackTable(java.lang.String, java.lang.String, int)
     */
    public int RTTrackTable(String sTable, String sStorage, int nVersions)
    {
        return realICS.RTTrackTable(sTable, sStorage, nVersions);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTUntrackTable(java.lang.String)
     */
    public int RTUntrackTable(String sTable)
    {
        return realICS.RTUntrackTable(sTable);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTUnlockRecord(java.lang.String, java.lang.String)
     */
    public int RTUnlockRecord(String sTable, String sAsset)
    {
        return realICS.RTUnlockRecord(sTable, sAsset);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTDeleteRevision(java.lang.String, java.lang.String, int)
     */
    public int RTDeleteRevision(String sTable, String sAsset, int nVersion)
    {
        return realICS.RTDeleteRevision(sTable, sAsset, nVersion);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#RTSetVersions(java.lang.String, int)
     */
    public int RTSetVersions(String sTable, int nVersions)
    {
        return realICS.RTSetVersions(sTable, nVersions);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#Mirror(java.util.Vector, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, boolean, boolean, int, java.lang.StringBuffer)
     */
    public int Mirror(Vector vILists, String sTarget, String sUsername,
            String sPassword, String sCGIPrefix, String sTargetIniFile,
            int nPort, boolean bUseProxy, boolean bUseHTTPS, int nHTTPVersion,
            StringBuffer sbOutput)
    {
        return realICS.Mirror(vILists, sTarget, sUsername, sPassword,
                sCGIPrefix, sTargetIniFile, nPort, bUseProxy, bUseHTTPS,
                nHTTPVersion, sbOutput);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#Mirror(java.util.Vector, java.util.Vector, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, boolean, boolean, int, java.lang.StringBuffer)
     */
    public int Mirror(Vector vILists, Vector vTreeList, String sTarget,
            String sUsername, String sPassword, String sCGIPrefix,
            String sTargetIniFile, int nPort, boolean bUseProxy,
            boolean bUseHTTPS, int nHTTPVersion, StringBuffer sbOutput)
    {
        return realICS.Mirror(vILists, vTreeList, sTarget, sUsername,
                sPassword, sCGIPrefix, sTargetIniFile, nPort, bUseProxy,
                bUseHTTPS, nHTTPVersion, sbOutput);
    }

    /** Synchronized Hash Related API */
    /**
     * @see COM.FutureTense.Interfaces.ICS#GetSynchronizedHash(java.lang.String, boolean, int, int, boolean, boolean)
     */
    public ISyncHash GetSynchronizedHash(String name, boolean bCreate,
            int timeout, int size, boolean bAbsolute, boolean bClusterSync)
    {
        return realICS.GetSynchronizedHash(name, bCreate, timeout, size,
                bAbsolute, bClusterSync);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#DeleteSynchronizedHash(java.lang.String)
     */
    public boolean DeleteSynchronizedHash(String name)
    {
        return realICS.DeleteSynchronizedHash(name);
    }

    /** Scheduling API */
    /**
     * @see COM.FutureTense.Interfaces.ICS#AppEvent(java.lang.String, java.lang.String, java.lang.String, COM.FutureTense.Interfaces.FTValList)
     */
    public boolean AppEvent(String name, String guid, String times,
            FTValList params)
    {
        return realICS.AppEvent(name, guid, times, params);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#EmailEvent(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean EmailEvent(String name, String tolist, String times,
            String filespec)
    {
        return realICS.EmailEvent(name, tolist, times, filespec);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#DestroyEvent(java.lang.String)
     */
    public boolean DestroyEvent(String name)
    {
        return realICS.DestroyEvent(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#EnableEvent(java.lang.String)
     */
    public boolean EnableEvent(String name)
    {
        return realICS.EnableEvent(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#DisableEvent(java.lang.String)
     */
    public boolean DisableEvent(String name)
    {
        return realICS.DisableEvent(name);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#SessionExists(java.lang.String)
     */
    public boolean SessionExists(String id)
    {
        return realICS.SessionExists(id);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#deployJSPFile(java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public IJSPObject deployJSPFile(String sPath, String sZone,
            StringBuffer sbError)
    {
        return realICS.deployJSPFile(sPath, sZone, sbError);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#deployJSPData(java.lang.String, java.lang.String, java.lang.StringBuffer)
     */
    public IJSPObject deployJSPData(String sData, String sZone,
            StringBuffer sbError)
    {
        return realICS.deployJSPData(sData, sZone, sbError);
    }

    /* OPERATIONAL METHODS */
    /**
     * @see COM.FutureTense.Interfaces.ICS#getIServlet()
     */
    public IServlet getIServlet()
    {
        return realICS.getIServlet();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#ThrowException()
     */
    public void ThrowException()
    {
        realICS.ThrowException();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#ioErrorThrown()
     */
    public boolean ioErrorThrown()
    {
        return realICS.ioErrorThrown();
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#StreamBinary(byte[], int, int)
     */
    public void StreamBinary(byte[] bytes, int offset, int length)
    {
        realICS.StreamBinary(bytes, offset, length);
    }

    /**
     * @see COM.FutureTense.Interfaces.ICS#genID(boolean)
     */
    public String genID(boolean flag)
    {
        return realICS.genID(flag);
    }

}
